package app.viewmodel.coroutines

import kotlinx.coroutines.flow.FlowCollector
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.viewmodel.EPGViewModel
import repository.WrappingFlowCollector

suspend fun EPGViewModel.monitorEpgChangesContinuation() {
        // Suspends for as long as the change stream emits; each emission replaces the whole list,
        // sorted by start time.
        programLocalRepository.epgItemDao
            .observeChanges()
            .collect(WrappingFlowCollector(FlowCollector<List<EpgItem>> { epgItems ->
                programsLiveData.value = epgItems.sortedWith(EpgStartTimeComparator())
            }))
    }
