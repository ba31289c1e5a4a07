/*
 * Shows one series as leanback rows in a child RowsSupportFragment and loads or refreshes its data
 * through SeriesViewModel coroutines each time the fragment resumes. onCreateView inflates the
 * binding, then onViewCreated finds the rows fragment, wires its listeners and adapter, observes
 * the view model's LiveData, and hands the rows fragment and adapter to the injected
 * SeasonRowsController. WebSocket favorite events update the view model's favorite state.
 * startPlayback opens PlayerActivity for an episode or trailer with the current selection and page
 * title.
 */
package lv.lmt.straume.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.BaseGridView
import app.ui2.PageItemAdapter
import app.databinding.FragmentSeriesBinding
import app.viewmodel.coroutines.SeriesLoadCoroutine
import app.viewmodel.coroutines.SeriesRefreshCoroutine
import dagger.hilt.android.AndroidEntryPoint
import app.helper.SeasonRowsController
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import app.ui.ItemSelectedListener
import lv.lmt.straume.R
import lv.lmt.straume.activity.PlayerActivity
import lv.lmt.straume.common.api.model.FavoriteContentAdded
import lv.lmt.straume.common.api.model.FavoriteContentRemoved
import lv.lmt.straume.common.api.model.WebSocketUiEvent
import lv.lmt.straume.viewmodel.MainViewModel
import lv.lmt.straume.viewmodel.SeriesViewModel
import app.ui.presenter.HomePresenterSelector
import androidx.lifecycle.viewModelScope
import app.ui.ContentClickListener
import app.ui.EpisodeObserver
import app.ui.HiltSeriesDetailsBase
import app.ui.SeriesContentObserver
import app.ui.SeriesDetailsBackgroundObserver
import app.ui.SeriesItemsObserver
import app.ui.ToastObserver
import app.ui.TrailerObserver

@AndroidEntryPoint
class SeriesDetailsFragment : HiltSeriesDetailsBase() {

    /**
     * Scoped to this fragment, while mainViewModel below is scoped to the hosting activity and so
     * shared with its other fragments.
     */
    private val viewModel: SeriesViewModel by viewModels()
    @JvmField val mainViewModel: kotlin.Lazy<MainViewModel> = activityViewModels()
    /**
     * Lazy so the adapter is first built after Hilt has set rowsFragmentPresenterSelector;
     * touching it earlier would hit an uninitialized lateinit.
     */
    val rowsAdapter by lazy { PageItemAdapter(rowsFragmentPresenterSelector) }
    lateinit var binding: FragmentSeriesBinding
    private lateinit var rowsFragment: RowsSupportFragment

    @Inject
    lateinit var rowsFragmentPresenterSelector: HomePresenterSelector

    @Inject
    lateinit var seriesRowsHandler: SeasonRowsController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_series, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Missing arguments fall back to -1 and an empty type, which are passed on unchanged; this
        // runs on every resume, so loadSeries decides between a first load and a refresh.
        val contentId = arguments?.getInt("content_id") ?: -1
        val contentType = arguments?.getString("content_type") ?: ""
        loadSeries(contentId, contentType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the layout has no child fragment with this id or it is another type.
        rowsFragment =
            childFragmentManager.findFragmentById(R.id.series_row_fragment) as RowsSupportFragment

        rowsFragment.verticalGridView.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED)
        rowsFragment.setOnItemViewSelectedListener(ItemSelectedListener(this, 4))

        rowsFragment.onItemViewClickedListener = ContentClickListener(this, 1)

        if (rowsAdapter.size() == DEFAULT_INDEX) rowsFragment.adapter = rowsAdapter

        bindViewModel()
        // Must follow the rowsFragment assignment above, since it reads that lateinit field.
        bindFragmentHelper()

        // Later sent to PlayerActivity as the page id in startPlayback.
        title = arguments?.getString("page_id") ?: ""
    }

    override val loadingController get() = viewModel

    /**
     * Event types other than the two favorite events fall through the when and are ignored.
     */
    override fun onWebSocketEvent(webSocketUiEvent: WebSocketUiEvent) {
        when (webSocketUiEvent) {
            is FavoriteContentAdded -> viewModel.updateFavoriteState(true)
            is FavoriteContentRemoved -> viewModel.updateFavoriteState(false)
        }
    }

    /**
     * Observing with viewLifecycleOwner ties each observer to the view, so a recreated view does
     * not leave earlier observers attached.
     */
    private fun bindViewModel() {
        viewModel.errorMessagesLive.observe(viewLifecycleOwner, SeriesDetailsBackgroundObserver<Any>(this))
        viewModel.seriesHeaderItemsLive.observe(viewLifecycleOwner, SeriesItemsObserver<Any>(this))
        viewModel.pageErrorsLive.observe(viewLifecycleOwner, SeriesContentObserver<Any>(this))
        viewModel.playEpisodeId.observe(viewLifecycleOwner, EpisodeObserver<Any>(this))
        viewModel.scrollToSeriesId.observe(viewLifecycleOwner, TrailerObserver<Any>(this))
        viewModel.toastEvents.observe(viewLifecycleOwner, ToastObserver<Any>(this))
    }

    private fun bindFragmentHelper() {
        seriesRowsHandler.rowsFragment = rowsFragment
        seriesRowsHandler.rowsAdapter = rowsAdapter
    }

    fun startPlayback(episodeId: Int, contentType: String) {
        // requireActivity throws if the fragment is detached; the trailer flag is true only for an
        // exact, case-sensitive "Trailer" type.
        requireActivity().startActivity(
            Intent(context, PlayerActivity::class.java)
                .putExtra(PlayerActivity.CONTENT_TYPE_EXTRA, contentType)
                .putExtra(PlayerActivity.CONTENT_ID_EXTRA, episodeId)
                .putExtra(PlayerActivity.PLAYLIST_ID_EXTRA, selectedPosition)
                .putExtra(PlayerActivity.PAGE_ID_EXTRA, title)
                .putExtra(PlayerActivity.STOP_AFTER_TRAILER_EXTRA, contentType == "Trailer")
        )
    }

    // Loads the series only when nothing is loaded yet; refreshes when rows are already shown.
    private fun loadSeries(contentId: Int, contentType: String) {
        // A load starts only when the adapter is empty and no details value exists yet; e.g. first
        // resume gives size 0 and null details, so it loads, while a later resume with rows shown
        // takes the refresh branch.
        if (rowsAdapter.size() == DEFAULT_INDEX) {
            val model = viewModel
            val context = requireContext()
            if (model.seriesDetailsLive.value == null) {
                model.loading.value = true
                model.viewModelScope.launch(
                    model.loadContext,
                    CoroutineStart.DEFAULT,
                    SeriesLoadCoroutine(model, contentId, contentType, context, null)
                )
            }
        } else {
            val model = viewModel
            val context = requireContext()
            // postValue sets the flag on a later main-thread pass, unlike the immediate value
            // assignment in the load branch.
            model.loading.postValue(true)
            model.viewModelScope.launch(
                model.refreshContext,
                CoroutineStart.DEFAULT,
                SeriesRefreshCoroutine(model, context, null)
            )
        }
    }

    companion object {
        /**
         * Compared with rowsAdapter.size(), so it marks an adapter holding no rows.
         */
        const val DEFAULT_INDEX = 0

        /** The click listener's number for this screen. */
        const val DEFAULT_INDEX3 = 1

        /** startPlayback, as the episode and trailer observers call it. */
        @JvmStatic
        fun startPlayback(fragment: SeriesDetailsFragment, contentId: Int, contentType: String) =
            fragment.startPlayback(contentId, contentType)
    }

    /** Selects the episode the play button plays, and its season's button, in the rows. */
    fun focusCurrentEpisode() {
        // Does nothing while no episode is selected.
        viewModel.selectedEpisode?.let { seriesRowsHandler.selectEpisodeInRows(it) }
    }
}
