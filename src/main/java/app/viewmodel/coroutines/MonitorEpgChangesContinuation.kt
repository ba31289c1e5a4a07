/*
 * Mirrors the local EPG table into programsLiveData: each emission of the DAO flow is mapped to
 * EpgItems, sorted with the comparator and posted.
 */
package app.viewmodel.coroutines

import app.ui.helpers.toEpgItem
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.viewmodel.EPGViewModel

/**
 * collect suspends for as long as the flow keeps emitting.
 */
suspend fun EPGViewModel.monitorEpgChangesContinuation() {
        programLocalRepository.epgItemDao
            .getAllFlow()
            .collect { models ->
                val epgItems: List<EpgItem> = models.map { it.toEpgItem() }
                programsLiveData.postValue(epgItems.sortedWith(EpgStartTimeComparator<Any>()))
            }
    }
