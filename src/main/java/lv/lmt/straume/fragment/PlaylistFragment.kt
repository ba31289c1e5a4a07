/*
 * Shows a playlist screen for the content id passed in the fragment arguments. onStart sets the
 * view model's loading flag and starts fetchPlaylist, and onViewCreated connects the child rows
 * fragment to rowsAdapter and attaches observers for items, background and page errors, each built
 * around this fragment. The PlaylistViewModel is scoped to this fragment and is exposed to the
 * base class as loadingController. Favorite toggles run on the IO dispatcher and put the earlier
 * page parts back if they fail, and favorite WebSocket events update the header state.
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
import app.ui2.PageItemAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AbstractFrameBinding
import kotlinx.coroutines.launch
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.FavoriteContentAdded
import lv.lmt.straume.common.api.model.FavoriteContentRemoved
import lv.lmt.straume.common.api.model.WebSocketUiEvent
import lv.lmt.straume.model.ui.PagePart
import lv.lmt.straume.viewmodel.MainViewModel
import lv.lmt.straume.viewmodel.PlaylistViewModel
import lv.lmt.straume.viewmodel.dispatcher
import lv.lmt.straume.viewmodel.errorState
import lv.lmt.straume.viewmodel.exceptionHandler
import lv.lmt.straume.viewmodel.fetchPlaylist
import lv.lmt.straume.viewmodel.pageParts
import lv.lmt.straume.viewmodel.restorePageParts
import lv.lmt.straume.viewmodel.scope
import lv.lmt.straume.viewmodel.toggleFavorite
import app.ui.presenter.HomePresenterSelector
import app.di2.PlaylistHeader
import app.ui.BackgroundObserver
import app.ui.PlaylistContentObserver
import app.ui.PlaylistFragmentHiltBase
import app.ui.PlaylistItemsObserver
import app.ui.RowItemClickListener
import java.security.InvalidParameterException
import javax.inject.Inject

@AndroidEntryPoint
class PlaylistFragment : PlaylistFragmentHiltBase(), PlaylistHeader.PlaylistClickListener {

    private val viewModel: PlaylistViewModel by viewModels()
    /**
     * Scoped to the activity, so it resolves to the same instance that other fragments of that
     * activity get.
     */
    @JvmField val mainViewModel: kotlin.Lazy<MainViewModel> = activityViewModels()

    @Inject
    lateinit var rowsFragmentPresenterSelector: HomePresenterSelector

    /**
     * Lazy so that the injected selector is only read on first use, which comes after injection;
     * reading the lateinit field earlier would throw.
     */
    val rowsAdapter: PageItemAdapter by lazy {
        PageItemAdapter(rowsFragmentPresenterSelector)
    }

    /**
     * Kept after the first setup so that a repeated onViewCreated skips wiring the child fragment
     * again.
     */
    private var rowsFragment: RowsSupportFragment? = null

    lateinit var binding: AbstractFrameBinding

    override val loadingController: PlaylistViewModel
        get() = viewModel

    override fun onFavoriteChanged(timelineId: Int, isFavorite: Boolean) {
        val model = loadingController
        // The list is captured before the launch so the error handler restores the parts as they
        // were before the toggle, or an empty list if none had loaded yet.
        val pageParts: List<PagePart> = model.pageParts.value ?: emptyList()
        // The IO dispatcher and the error handler are combined, so a failing toggleFavorite ends
        // in restorePageParts and not in an unhandled crash.
        model.scope.launch(
            model.dispatchers.io() + model.exceptionHandler(model.errorState) {
                model.restorePageParts(pageParts)
            }
        ) {
            model.toggleFavorite(isFavorite, timelineId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return DataBindingUtil.inflate<AbstractFrameBinding>(
            inflater,
            R.layout.fragment_playlist,
            container,
            false
        ).apply { binding = this }
            .root
    }

    override fun onStart() {
        super.onStart()
        // If arguments are missing, startup fails with InvalidParameterException, while a Bundle
        // without "content_id" gives getInt's default of 0.
        arguments?.let { args ->
            val contentId = args.getInt("content_id")
            val model = loadingController
            // The context is taken on the main thread now, because requireContext would throw if
            // the fragment were detached by the time the coroutine runs.
            val context = requireContext()

            model.loading.value = true

            // viewModelScope cancels the fetch only when the view model is cleared, not when this
            // fragment stops.
            model.viewModelScope.launch(model.dispatcher) {
                model.fetchPlaylist(contentId, this@PlaylistFragment, context)
            }
        } ?: throw InvalidParameterException("Expecting CONTENT_ID to be passed")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing "page_id" gives an empty title instead of null.
        val pageTitle = arguments?.getString("page_id").orEmpty()
        setTitle(pageTitle)

        if (rowsFragment == null) {
            // The cast throws if the container holds no fragment or a different type.
            val rowsFragment = childFragmentManager.findFragmentById(R.id.playlist_row_fragment)
                    as RowsSupportFragment

            rowsFragment.verticalGridView.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED)
            rowsFragment.adapter = rowsAdapter
            this.rowsFragment = rowsFragment
            // The 1 passed here equals DEFAULT_INT.
            rowsFragment.onItemViewClickedListener =
                RowItemClickListener(this@PlaylistFragment, 1)
        }

        // Bound to viewLifecycleOwner so the observers are removed with the view and not
        // duplicated when it is recreated.
        viewModel.playlistItemsLiveData.observe(
            viewLifecycleOwner,
            PlaylistItemsObserver<Any>(this)
        )
        viewModel.backgroundLiveData.observe(
            viewLifecycleOwner,
            BackgroundObserver<Any>(this)
        )
        viewModel.pageErrorsLive.observe(
            viewLifecycleOwner,
            PlaylistContentObserver<Any>(this)
        )
    }

    override fun onWebSocketEvent(webSocketUiEvent: WebSocketUiEvent) {
        // Any other event type is ignored.
        when (webSocketUiEvent) {
            is FavoriteContentAdded ->
                loadingController.updateHeaderState(true)

            is FavoriteContentRemoved ->
                loadingController.updateHeaderState(false)
        }
    }

    companion object {
        /** The click listener's number for this screen. */
        const val DEFAULT_INT = 1
    }
}
