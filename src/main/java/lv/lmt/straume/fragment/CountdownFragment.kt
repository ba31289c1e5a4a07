/*
 * Loads one page from the page id, content id and playlist id in the arguments, and shows its
 * sections as leanback rows in a child RowsSupportFragment. Four observer objects, each given this
 * fragment, react to the view model's messages, errors, sections and intents. Clicks on row items
 * become ClickableModel events carrying the page id. Favourite add/remove socket events rewrite
 * the header model's isFavorite inside the sections data. setRowsFragmentPresenterSelector must be
 * called before rowsAdapter is first read in onViewCreated, and adapterFactory must be set before
 * fragmentRowHelper is read, or both accesses throw.
 */
package lv.lmt.straume.fragment

import app.ui2.PageItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.lifecycle.viewModelScope
import app.databinding.RootLayoutBinding as FragmentLivestreamBinding
import app.helper.SectionRowBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.FavoriteContentAdded
import lv.lmt.straume.common.api.model.FavoriteContentRemoved
import lv.lmt.straume.common.api.model.WebSocketUiEvent
import lv.lmt.straume.model.ClickableModel
import lv.lmt.straume.viewmodel.CountdownViewModel
import lv.lmt.straume.viewmodel.MainViewModel
import app.ui.presenter.HomePresenterSelector
import app.ui.CountdownBackgroundObserver
import app.ui.CountdownErrorObserver
import app.ui.CountdownHiltBase
import app.ui.CountdownIntentObserver
import app.ui.CountdownScheduleObserver
import java.security.InvalidParameterException

class CountdownFragment :  CountdownHiltBase() {

    private val countdownViewModel : CountdownViewModel by viewModels<CountdownViewModel>()
    override val loadingController: CountdownViewModel
        get() = countdownViewModel

    /**
     * Activity-scoped and exposed as a plain field, so code outside Kotlin can reach the lazy
     * holder.
     */
    @JvmField val mainViewModelLazy: kotlin.Lazy<MainViewModel> = activityViewModels()


    private lateinit var rowsFragment: RowsSupportFragment
    @JvmField var contentLoader : Job? = null

    private lateinit var rowsFragmentPresenterSelector: HomePresenterSelector
    /**
     * Must be non-null when fragmentRowHelper is read, because checkNotNull throws
     * IllegalStateException otherwise.
     */
    var adapterFactory: SectionRowBuilder? =null

    /**
     * Nullable and set only in onCreateView, so it is null before the view exists.
     */
    @JvmField var binding: FragmentLivestreamBinding? = null

    /** The injector's setter for the rows' presenter selector. */
    fun setRowsFragmentPresenterSelector(selector: HomePresenterSelector) {
        // Must be called before the rows adapter is first built; otherwise reading the lateinit
        // selector throws UninitializedPropertyAccessException.
        rowsFragmentPresenterSelector = selector
    }

    /**
     * Built once per fragment instance, on its first read in onViewCreated.
     */
    private val rowsAdapter: PageItemAdapter by lazy {
        PageItemAdapter(rowsFragmentPresenterSelector)
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DataBindingUtil.inflate<FragmentLivestreamBinding>(inflater, R.layout.fragment_livestream, container, false)
            .apply { binding = this }
            .root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        countdownViewModel.messages.observe(
            viewLifecycleOwner,
            CountdownBackgroundObserver<Any>(this))
        countdownViewModel.pageErrorsLive.observe(
            viewLifecycleOwner,
            CountdownErrorObserver<Any>(this))
        countdownViewModel.sections.observe(
            viewLifecycleOwner,
            CountdownScheduleObserver<Any>(this))
        countdownViewModel.intentLiveData.observe(
            viewLifecycleOwner,
            CountdownIntentObserver<Any>(this))
        // title holds the page id; a missing argument leaves it empty, which the check below
        // rejects.
        title = arguments?.getString("page_id") ?: ""
        // -1 marks a missing content id, whether the key or the whole bundle is absent.
        val contentId = arguments?.getInt("content_id", -1) ?: -1
        // Bundle.getInt without a default returns 0 for a missing key, so -1 appears here only
        // when there are no arguments.
        selectedPosition = arguments?.getInt("playlist_id") ?: -1
        // Throws before any loading starts. For example, page_id "home" with no content_id gives
        // -1 and the exception is thrown.
        if(title.isEmpty() || contentId == -1) {
            throw InvalidParameterException("Expecting PAGE_ID and CONTENT_ID to be passed. Got $title and $contentId")
        }
        // Captured before launching, so the coroutine uses these values rather than reading
        // arguments later.
        val context = requireContext()
        val playlistId = selectedPosition
        val pageId = title
        countdownViewModel.viewModelScope.launch {
            countdownViewModel.loadPageData(context, pageId, playlistId, contentId)
        }
        rowsFragment = (childFragmentManager.findFragmentById(R.id.livestream_fragment) as RowsSupportFragment).apply {
            // Aligned focus scrolling keeps the focused row at a fixed position while moving
            // through rows.
            verticalGridView.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED)
            onItemViewClickedListener = OnItemViewClickedListener { _, item, _, _ ->
                this@CountdownFragment.onIntent(item)
            }
        }
        rowsFragment.adapter = rowsAdapter
        // Reads the page id again and repeats the argument check after the rows are attached.
        title = arguments?.getString("page_id") ?: ""
        val checkedContentId = arguments?.getInt("content_id") ?: -1
        if(title.isEmpty() || checkedContentId == -1) {
            throw InvalidParameterException("Expecting PAGE_ID and CONTENT_ID to be passed. Got $title and $checkedContentId")
        }

    }


    override fun onWebSocketEvent(webSocketUiEvent: WebSocketUiEvent) {
        // Only favourite events matter here; an add sets isFavorite to true and a removal sets it
        // to false.
        if (webSocketUiEvent is FavoriteContentAdded || webSocketUiEvent is FavoriteContentRemoved) {
            val sections = countdownViewModel.sectionsLiveData.value
            // Without loaded sections there is nothing to update, and the event is dropped.
            if (sections != null) {
                // Replaces the header model inside the current sections and assigns the result,
                // which reaches the sections observer.
                countdownViewModel.sectionsLiveData.value = countdownViewModel.replaceCountdownModel(
                    sections,
                    countdownViewModel.getHeaderModel().copy(isFavorite = webSocketUiEvent is FavoriteContentAdded)
                )
            }
        }
    }

    /** Builds the rows of the page's sections; injected. */
    val fragmentRowHelper: SectionRowBuilder get() = checkNotNull(adapterFactory)

    /** The rows' adapter, as the sections coroutine reads it. */
    val rowsAdapterLazy: Lazy<PageItemAdapter> get() = lazyOf(rowsAdapter)

    /** A click on a row item goes to the activity's click handling, with this page's id. */
    fun onIntent(item: Any) {
        // title is the page id read from the arguments, so every click carries this page's id.
        postClickEvent(ClickableModel(item, title))
    }

    companion object {
        /** The click listener's number for this screen. */
        const val INIT_MARKER = 0
    }
}
