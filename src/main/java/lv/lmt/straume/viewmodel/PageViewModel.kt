/*
 * Refreshes a page's sections and publishes the result through LiveData, while running a
 * background EPG job only while TV content is shown. refreshProgress reloads the sections through
 * the section use case and checks them for TV channel or EPG item cards. It then publishes a page
 * copy holding the new sections. When that finishes, any earlier refreshJob is cancelled and a new
 * one starts only if such cards were found; onCleared cancels it too.
 */
package lv.lmt.straume.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.content2.ContentRepository
import app.helper.SectionMapper
import app.page.refresh.RefreshChannelsUseCase
import app.page.refresh.RefreshSectionUseCase
import app.playback.DispatcherProvider
import app.viewmodel.coroutines.TvChannelEpgTimerCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lv.lmt.straume.model.ui.AlgorithmSectionUiModel
import lv.lmt.straume.model.ui.PageUiModel
import viewmodel.BaseViewModel

class PageViewModel(
    private val dispatcherProvider: DispatcherProvider,
    val contentRepository: ContentRepository,
    val sectionUiModelHelper: SectionMapper,
    val sectionLoader: RefreshSectionUseCase,
    val pageUseCase: RefreshChannelsUseCase
) : BaseViewModel() {

    val mutablePage = MutableLiveData<PageUiModel>()
    @JvmField val page: LiveData<PageUiModel> = mutablePage

    @JvmField var refreshJob: Job? = null

    @OptIn(InternalCoroutinesApi::class)
    fun refreshProgress(page: PageUiModel?) {
        // Falls back to the last published page; with neither a page nor a published one, nothing
        // is refreshed.
        val pageModel = page ?: mutablePage.value ?: return
        viewModelScope.launch(dispatcherProvider.main() + coroutineErrorHandler) {
            val sections = sectionLoader.refreshSections(pageModel.sectionUiModelList)

            // Only algorithm sections count: one whose cards include type "EpgItem" gives true,
            // but a TV card in any other section type gives false.
            val hasVisibleTvCards = sections
                .asSequence()
                .filterIsInstance<AlgorithmSectionUiModel>()
                .flatMap { it.contentUiModelList.asSequence() }
                .any { it.type == CONTENT_TYPE_TV_CHANNEL || it.type == CONTENT_TYPE_EPG_ITEM }

            val job = launch(dispatcherProvider.io()) {
                mutablePage.value = pageModel.copy(sectionUiModelList = sections)
            }

            // Keep the periodic EPG refresh running only while the page shows TV content
            job.invokeOnCompletion(onCancelling = false, invokeImmediately = true) {
                if (hasVisibleTvCards) {
                    // Cancelling before reassigning keeps the replaced timer from running on
                    // beside the new one.
                    refreshJob?.cancel()
                    refreshJob = viewModelScope.launch(dispatcherProvider.defaultDispatcher() + coroutineErrorHandler) {
                        TvChannelEpgTimerCoroutine(this@PageViewModel)(this)
                    }
                } else {
                    refreshJob?.cancel()
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        refreshJob?.cancel()
    }

    private companion object {
        /**
         * These strings are compared against each card's type field.
         */
        private const val CONTENT_TYPE_TV_CHANNEL = "TvChannel"
        private const val CONTENT_TYPE_EPG_ITEM = "EpgItem"
    }

    /** The dispatchers, as the page screen reads them. */
    @JvmField
    val dispatchers: DispatcherProvider = dispatcherProvider
}
