/*
 * Runs a search screen. It trims typed queries and either shows an info message for empty or short
 * input or runs a repository search. After every state change it rebuilds and posts the whole page
 * list as a OneShot. All screen state sits in searchPageState, which buildPages turns into a
 * header followed by rows that depend on the search state. The search job and the refresh job are
 * each cancelled before they are replaced, and every completed search starts a refresh of its
 * result sections.
 */
package lv.lmt.straume.viewmodel

import android.content.Context
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import viewmodel.BaseViewModel
import app.playback.DispatcherProvider
import app.util2.OneShot
import app.helper.SectionRowBuilder as RefreshSection
import app.helper.SectionMapper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import lv.lmt.straume.R
import lv.lmt.straume.model.SearchPageState
import lv.lmt.straume.model.SearchState
import lv.lmt.straume.model.ui.PagePart
import lv.lmt.straume.model.ui.SearchHeaderUiModel
import lv.lmt.straume.model.ui.SearchInfoUiModel
import app.page.refresh.RefreshSectionUseCase
import app.content2.ProfileDependencies
import app.content2.search

class SearchViewModel(
    private val searchRepository: ProfileDependencies,
    private val sectionUiModelHelper: SectionMapper,
    private val sectionUiModelBuilder: RefreshSectionUseCase,
    private val pagePartMapper: RefreshSection,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel() {

    private val _pages = MutableLiveData<OneShot<List<PagePart>>>()
    val pages: LiveData<OneShot<List<PagePart>>> = _pages

    private val _editorActionEvents = MutableLiveData<OneShot<Int>>()
    val editorActionEvents: LiveData<OneShot<Int>> = _editorActionEvents

    private val _errorEvents = MutableLiveData<OneShot<Int>>()
    val errorEvents: LiveData<OneShot<Int>> = _errorEvents

    /**
     * Holds the last trimmed query that was either shown as short or empty input or returned
     * results from the repository; runSearchIfChanged compares against it so that the same text is
     * not searched twice in a row.
     */
    @JvmField var query = ""
    private var searchPageState = SearchPageState("", SearchState.NONE)
    var searchJob: Job? = null
    private var refreshJob: Job? = null

    /**
     * When a search fails, this clears the loading flag and posts search_error to errorEvents.
     */
    private val searchErrorHandler = withErrorHandler(coroutineErrorHandler) {
        loading.postValue(false)
        _errorEvents.postValue(OneShot(R.string.search_error))
    }

    /**
     * The first page is the NONE state, so it shows the header and search_info_text.
     */
    init {
        _pages.postValue(OneShot(buildPages()))
    }

    /**
     * The header calls this as onSearch; cancelling the previous job leaves only the newest query
     * able to post results.
     */
    private fun startSearchJob(context: Context, query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(dispatcherProvider.main() + searchErrorHandler) {
            runSearchIfChanged(context, query)
        }
    }

    /**
     * Every editor action is posted, but only IME_ACTION_SEARCH and IME_ACTION_NONE report the
     * action as handled to the caller.
     */
    private fun sendOnEditActionEvent(actionType: Int): Boolean {
        _editorActionEvents.postValue(OneShot(actionType))
        return actionType == EditorInfo.IME_ACTION_SEARCH || actionType == EditorInfo.IME_ACTION_NONE
    }

    /**
     * For example, "  ab " trims to "ab", which has length 2 below 3 and gives TOO_SHORT, and ""
     * gives NONE; "abc" while query is already "abc" does nothing.
     */
    suspend fun runSearchIfChanged(context: Context, query: String) {
        val trimmedQuery = query.trim()

        if (trimmedQuery.length < MIN_QUERY_LENGTH) {
            this.query = trimmedQuery
            loading.postValue(false)

            val searchState = if (trimmedQuery.isBlank()) {
                SearchState.NONE
            } else {
                SearchState.TOO_SHORT
            }
            searchPageState = SearchPageState(this.query, searchState)
            _pages.postValue(OneShot(buildPages()))
        } else if (trimmedQuery.isNotEmpty() && this.query != trimmedQuery) {
            try {
                search(context, trimmedQuery)
            } catch (e: CancellationException) {
                loading.postValue(false)
            }
        }
    }

    private suspend fun search(context: Context, query: String) {
        // Stops an older refresh so that it cannot replace the new results with sections from the
        // previous search.
        refreshJob?.cancel()
        // The IN_PROGRESS page has only the header, because buildPages adds nothing for that
        // state.
        searchPageState = SearchPageState(query, SearchState.IN_PROGRESS)
        _pages.postValue(OneShot(buildPages()))
        loading.postValue(true)
        val searchResultsWrapper = searchRepository.search(query, ArrayList<Int>(), true)
        // The query is recorded only after the repository returns, so a search that fails or is
        // cancelled keeps the old value and the same text can be searched again.
        this.query = query
        val sectionUiModelList = sectionUiModelHelper.mapSections(searchResultsWrapper.sections)

        searchPageState = searchPageState.copy(
            searchState = SearchState.DONE,
            searchSuggestions = searchResultsWrapper.searchTermSuggestions ?: emptyList(),
            searchResultCount = searchResultsWrapper.searchResultCount,
            sectionUiModelList = sectionUiModelList
        )

        loading.postValue(false)
        // The context is passed so that DONE result rows are built; without it only the header and
        // any no-results text would appear.
        _pages.postValue(OneShot(buildPages(context)))
        refreshAccessStatusAndProgress(context)
    }

    fun refreshAccessStatusAndProgress(context: Context) {
        // This is launched on viewModelScope, not inside searchJob, so cancelling a search does
        // not cancel a refresh that is already running; a newer search or refresh replaces it.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(dispatcherProvider.main() + coroutineErrorHandler) {
            // The refresh reads the current section list, and ensureActive after the suspension
            // discards the result if a newer search or refresh cancelled this job meanwhile.
            val sections = sectionUiModelBuilder.refreshSections(searchPageState.sectionUiModelList)
            ensureActive()
            searchPageState = searchPageState.copy(sectionUiModelList = sections)
            _pages.postValue(OneShot(buildPages(context)))
        }
    }

    override fun onCleared() {
        super.onCleared()
        searchJob?.cancel()
    }

    /**
     * With a null context the DONE state omits the section rows, so only callers that pass a
     * context show results.
     */
    fun buildPages(
        context: Context? = null
    ): List<PagePart> {
        val pageParts = mutableListOf<PagePart>()

        pageParts.add(
            SearchHeaderUiModel(
                searchTerm = searchPageState.searchTerm,
                searchSuggestionList = searchPageState.searchSuggestions,
                searchState = searchPageState.searchState,
                onSearch = ::startSearchJob,
                onEditorAction = ::sendOnEditActionEvent
            )
        )

        pageParts.addAll(when (searchPageState.searchState) {
            SearchState.NONE -> listOf(
                SearchInfoUiModel(infoTextResourceId = R.string.search_info_text)
            )

            SearchState.TOO_SHORT -> listOf(
                SearchInfoUiModel(infoTextResourceId = R.string.search_term_too_short)
            )

            SearchState.DONE -> {
                val resultParts = mutableListOf<PagePart>()
                // A count of zero adds the no-results text, and any mapped rows still follow it.
                if (searchPageState.searchResultCount == 0) {
                    resultParts.add(
                        SearchInfoUiModel(infoTextResourceId = R.string.no_search_results_description)
                    )
                }
                if (context != null) {
                    resultParts.addAll(
                        pagePartMapper.buildPageRows(context, searchPageState.sectionUiModelList, true)
                    )
                }
                resultParts
            }

            else -> emptyList()
        })

        return pageParts
    }

    companion object {
        private const val MIN_QUERY_LENGTH = 3

        /** search as its state class (SearchContinuation) re-enters it. */
        @JvmStatic
        suspend fun performSearch(viewModel: SearchViewModel, context: Context, query: String) =
            viewModel.search(context, query)
    }

    /** refreshAccessStatusAndProgress, as the search screen calls it on each resume. */
    fun refreshSectionProgress(context: Context) = refreshAccessStatusAndProgress(context)

    /** The result pages, the editor actions and the error messages, as the search screen binds them. */
    val resultsLiveData: LiveData<OneShot<List<PagePart>>> get() = pages
    val messagesLiveData: LiveData<OneShot<Int>> get() = editorActionEvents
    val stateLiveData: LiveData<OneShot<Int>> get() = errorEvents

    /** Where a search typed in the field runs: the main thread, errors to the view model. */
    val searchContext: kotlin.coroutines.CoroutineContext
        get() = dispatcherProvider.main() + coroutineErrorHandler
}
