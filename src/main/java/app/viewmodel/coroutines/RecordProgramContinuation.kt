/*
 * Records either the whole series or the single program for an EPG item. It then posts true to
 * recordingState as an ExpiringValue.
 */
package app.viewmodel.coroutines

import app.util2.ExpiringValue
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.viewmodel.ProgramClickViewModel

suspend fun ProgramClickViewModel.recordProgram(item: EpgItem) {
    if (item.isPartOfSeries()) {
        seriesRecordRepository.api.recordSeries(item.seriesContentId)
    } else {
        programRecordRepository.api.recordProgram(item.id)
    }

    recordingState.postValue(ExpiringValue(true))
}
