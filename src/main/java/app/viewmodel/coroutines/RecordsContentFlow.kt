package app.viewmodel.coroutines

import app.ui.helpers.toEpgItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lv.lmt.straume.common.model.db.EpgItemDbModel
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.viewmodel.RecordsCategoryViewModel

/**
 * Collecting this flow collects upstream and converts each record list into UI models.
 */
class RecordsContentFlow(
    private val upstream: Flow<List<EpgItemDbModel>>,
    private val viewModel: RecordsCategoryViewModel
) : Flow<List<ContentUiModel>> {

    override suspend fun collect(collector: FlowCollector<List<ContentUiModel>>) {
        upstream.collect(RecordsFlowCollector(collector, viewModel))
    }
}

class RecordsFlowCollector(
    private val downstream: FlowCollector<List<ContentUiModel>>,
    private val viewModel: RecordsCategoryViewModel
) : FlowCollector<List<EpgItemDbModel>> {

    /**
     * Each list is converted, combined with channels, sorted, mapped, and given access rights
     * before going downstream.
     */
    override suspend fun emit(value: List<EpgItemDbModel>) {
        val epgItems = value.map { it.toEpgItem() }
        // Sorting runs after combining with channels, so RecordsComparator orders the combined
        // items. The channels are loaded first: read before the refresh loaded them, they were
        // empty, and the empty list could replace the refresh's.
        val sortedItems = viewModel.filterAvailableItems(RecordsCategoryViewModel.getChannelList(viewModel), epgItems)
            .sortedWith(RecordsComparator())
        val contentItems: List<ContentUiModel> = viewModel.contentUiModelHelper.toUiModels(sortedItems)
        // Content is emitted only after its access rights are resolved
        val contentWithRights = viewModel.recordsService.fetchRecords(contentItems)
        downstream.emit(contentWithRights)
    }
}
