package lv.lmt.straume.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.content.ContentDecorator
import app.playback.DispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lv.lmt.straume.common.model.PagedData
import lv.lmt.straume.model.ui.ContentUiModel
import app.mapper.withDerivedEpgTimes
import app.usecase.grid.SectionContentsUseCase
import viewmodel.BaseViewModel

class VerticalGridViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val contentRepository: SectionContentsUseCase,
    val settingsRepository: ContentDecorator
) : BaseViewModel() {

    @JvmField var loadJob: Job? = null
    /** The page load under way (the grid screen keeps its refresh timer in loadJob). */
    private var pageJob: Job? = null
    val mutableContent = MutableLiveData<List<ContentUiModel>>()
    @JvmField val content: LiveData<List<ContentUiModel>> = mutableContent
    /**
     * Starts at 1 and is replaced by the page number each response reports.
     */
    private var nextPage: Int = 1
    private var hasNext = true

    // -1 until a category has been set
    var categoryId: Int = -1
    var filter: String? = null

    private suspend fun loadPage(page: Int): List<ContentUiModel> {
        // categoryId must be set before loadData is called, otherwise every load fails here.
        if (categoryId == -1) throw IllegalStateException("Developer error ")

        val pagedData: PagedData<List<ContentUiModel>> =
            contentRepository(categoryID = categoryId, pageNum = page, filter = filter)
        this.nextPage = pagedData.nextPage
        this.hasNext = pagedData.hasNext
        // Cleared before the page is appended to the published list.
        loading.value = false
        return pagedData.data
    }

    fun loadData() {
        if (pageJob?.isActive == true) return
        // postValue lets this be called from any thread.
        loading.postValue(true)
        pageJob = viewModelScope.launch(dispatcherProvider.main() + coroutineErrorHandler) {
            // Each call fetches the page after the last one loaded, so repeated calls grow the
            // list.
            val pageData: List<ContentUiModel> = loadPage(page = nextPage)
                .map { item -> item.withDerivedEpgTimes() }

            // Copies the current list so the one observers already hold is not changed in place.
            val combined: MutableList<ContentUiModel> = mutableContent.value.orEmpty().toMutableList()
            combined.addAll(pageData)
            mutableContent.value = combined
        }
    }

    /** The dispatchers, as the grid screen reads them. */
    @JvmField
    val dispatchers: DispatcherProvider = dispatcherProvider

    /** The items loaded so far, as the grid screen's paging reads them. */
    @JvmField
    val loadedItems: LiveData<List<ContentUiModel>> = mutableContent

    /** Whether the section has pages not loaded yet. */
    val hasMorePages: Boolean get() = hasNext

    /** Loads the next page; the grid screen calls it when the last loaded item is bound. */
    fun loadNextPage() = loadData()

    companion object {
        /** loadPage as its state class (GridPageContinuation) re-enters it. */
        @JvmStatic
        suspend fun loadPage(viewModel: VerticalGridViewModel, page: Int) = viewModel.loadPage(page)
    }
}
