/*
 * Replaces the fragment's bound item with a copy whose recording flag follows the observed field,
 * with null counting as false.
 */
package app.epg.ui

import androidx.databinding.ObservableField
import lv.lmt.straume.fragment.epg.EPGCategoryFragment

class EpgRecordingFlagBinder(private val fragment: EPGCategoryFragment) : (ObservableField<*>) -> Unit {
    override fun invoke(observableField: ObservableField<*>) {
        fragment.binding.item = fragment.binding.item?.copy(recording = (observableField.get() as Boolean? ?: false))
    }
}
