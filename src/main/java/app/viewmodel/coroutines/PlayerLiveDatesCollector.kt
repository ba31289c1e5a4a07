/*
 * Copies each non-null LiveDates value onto the view model's current content. Null values, and a
 * missing current content, are ignored.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.flow.FlowCollector
import lv.lmt.straume.common.api.model.content.LiveDates
import lv.lmt.straume.viewmodel.PlayerActivityViewModel

class PlayerLiveDatesCollector(
    private val viewModel: PlayerActivityViewModel
) : FlowCollector<LiveDates?> {
    override suspend fun emit(value: LiveDates?) {
        value ?: return
        viewModel.getCurrentContent()?.liveDates = value
    }
}
