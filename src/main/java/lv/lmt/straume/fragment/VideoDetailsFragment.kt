/*
 * Shows the details page for one content item as Leanback rows, driven by the page_id, content_id
 * and playlist_id arguments. onViewCreated connects the view model's error, section and navigation
 * LiveData to observer helpers that receive this fragment, attaches the rows adapter, and then
 * checks the arguments. onResume runs later, reads the title set there, and starts loading on
 * every resume. Favorite websocket events update the header's favorite state. Public fields and
 * getters let the observer and click helpers reach the view model, adapter and row builder.
 */
package lv.lmt.straume.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.viewModelScope
import app.databinding.FrameContainerBaseBinding
import app.helper.SectionRowBuilder
import app.ui.HiltVideoDetailsBase
import app.ui.PlayerLaunchObserver
import app.ui.RowItemClickListener
import app.ui.VideoDetailsBackgroundObserver
import app.ui.VideoErrorObserver
import app.ui.VideoListObserver
import app.ui.presenter.HomePresenterSelector
import app.ui2.PageItemAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import java.security.InvalidParameterException
import javax.inject.Inject
import kotlinx.coroutines.launch
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.FavoriteContentAdded
import lv.lmt.straume.common.api.model.FavoriteContentRemoved
import lv.lmt.straume.common.api.model.WebSocketUiEvent
import lv.lmt.straume.viewmodel.MainViewModel
import lv.lmt.straume.viewmodel.VideoViewModel

@AndroidEntryPoint
class VideoDetailsFragment : HiltVideoDetailsBase(){

    val videoViewModel: VideoViewModel by viewModels()

    override val loadingController: VideoViewModel get() = videoViewModel

    /**
     * Kept as the Lazy itself, so callers read .value to get the activity-scoped view model.
     */
    @JvmField val mainViewModel: kotlin.Lazy<MainViewModel> = activityViewModels()

    /**
     * Lazy because the presenter selector is field-injected. The first .value, in onViewCreated,
     * comes after injection.
     */
    @JvmField val rowsAdapter : Lazy<PageItemAdapter> = lazy { PageItemAdapter(rowsFragmentPresenterSelector) }

    @JvmField var contentAdapter : Job? = null

    lateinit var rowsFragment : RowsSupportFragment

    @Inject
    lateinit var rowsFragmentPresenterSelector: HomePresenterSelector

    /**
     * fragmentRowHelper throws IllegalStateException while this is still null.
     */
    var contentHandler: SectionRowBuilder? = null

    @JvmField var binding : FrameContainerBaseBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DataBindingUtil.inflate<FrameContainerBaseBinding>(inflater, R.layout.fragment_video_details, container, false)
            .apply { binding = this }
            .root
    }

    override fun onResume() {
        super.onResume()
        // Bundle.getInt without a default returns 0 for an absent key, so -1 here means only that
        // arguments are null.
        val contentId = arguments?.getInt("content_id") ?: -1
        selectedPosition = arguments?.getInt("playlist_id") ?: -1

        val model = videoViewModel
        // title was set from page_id in onViewCreated, which runs before onResume.
        val pageId = title
        val playlistId = selectedPosition
        // Loading is flagged before the coroutine starts, so the indicator shows before the
        // dispatcher runs the load.
        model.loading.value = true
        // Launched in the view model's scope, so the load is not tied to this view and is
        // cancelled only when the view model is cleared. It runs again on every resume.
        model.viewModelScope.launch(model.dispatcher) {
            model.loadContentDetails(contentId, pageId, playlistId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(videoViewModel) {

            errorMessage.observe(viewLifecycleOwner, VideoDetailsBackgroundObserver<Any>(this@VideoDetailsFragment))
            pageErrorsLive.observe(viewLifecycleOwner, VideoErrorObserver<Any>(this@VideoDetailsFragment))
            sections.observe(viewLifecycleOwner, VideoListObserver<Any>(this@VideoDetailsFragment))
            mutableNavigation.observe(viewLifecycleOwner, PlayerLaunchObserver<Any>(this@VideoDetailsFragment))
        }

        val videoRowFragment = (childFragmentManager.findFragmentById(R.id.video_row_fragment)) as RowsSupportFragment
        rowsFragment = videoRowFragment
        // Keeps the focused row aligned as focus moves, rather than scrolling only at the edges.
        videoRowFragment.verticalGridView.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED)
        videoRowFragment.onItemViewClickedListener = RowItemClickListener(this, 3)
        // Reading value here creates the adapter.
        rowsFragment.adapter = rowsAdapter.value

        // Validation runs after the observers and adapter are attached. A missing or empty
        // page_id, a missing content_id, or null arguments, throws.
        title = arguments?.getString("page_id") ?: ""
        val contentId = arguments?.getInt("content_id", -1) ?: -1

        if(title.isEmpty() || contentId == -1) {
            throw InvalidParameterException("Expecting PAGE_ID and CONTENT_ID to be passed. Got $title and $contentId")
        }
    }

    /**
     * Only favorite added and removed events change the header; every other event is ignored.
     */
    override fun onWebSocketEvent(webSocketUiEvent: WebSocketUiEvent) {
        when (webSocketUiEvent) {
            is FavoriteContentAdded -> videoViewModel.updateHeaderFavorite(true)
            is FavoriteContentRemoved -> videoViewModel.updateHeaderFavorite(false)
            else -> return
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /** The screen's view model, as its row and click helpers read it. */
    val viewModel: VideoViewModel get() = videoViewModel

    /** Builds the rows below the header; injected with the presenter selector. */
    val fragmentRowHelper: SectionRowBuilder get() = checkNotNull(contentHandler)
}
