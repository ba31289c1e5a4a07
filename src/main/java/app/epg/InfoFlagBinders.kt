package app.epg

import androidx.databinding.ObservableField
import lv.lmt.straume.fragment.epg.EPGCategoryFragment

/*
 * The guide's info panel follows the focused card's flags: each binder copies one flag of the
 * card's EpgItemViewModel into the shown EpgItemInfoUiModel. With no shown item nothing changes.
 */

/** isRecordedField: set to record; null counts as false. */
class RecordedFlagBinder(private val fragment: EPGCategoryFragment) : (ObservableField<Boolean>) -> Unit {
    override fun invoke(field: ObservableField<Boolean>) {
        fragment.binding.item?.let { fragment.binding.setItem(it.copy(isSetToRecord = field.get() ?: false)) }
    }
}

/** canRecordField: can be recorded; null counts as false. */
class CanRecordFlagBinder(private val fragment: EPGCategoryFragment) : (ObservableField<Boolean>) -> Unit {
    override fun invoke(field: ObservableField<Boolean>) {
        fragment.binding.item?.let { fragment.binding.setItem(it.copy(canRecord = field.get() ?: false)) }
    }
}

/** willBeArchivedField: will be available in the archive; null counts as false. */
class WillBeArchivedFlagBinder(private val fragment: EPGCategoryFragment) : (ObservableField<Boolean>) -> Unit {
    override fun invoke(field: ObservableField<Boolean>) {
        fragment.binding.item?.let { fragment.binding.setItem(it.copy(willBeAvailableInArchive = field.get() ?: false)) }
    }
}

/** archivePlayableField: available in the archive now; null stays unknown. */
class ArchivePlayableFlagBinder(private val fragment: EPGCategoryFragment) : (ObservableField<Boolean>) -> Unit {
    override fun invoke(field: ObservableField<Boolean>) {
        fragment.binding.item?.let { fragment.binding.setItem(it.copy(isAvailableInArchive = field.get())) }
    }
}
