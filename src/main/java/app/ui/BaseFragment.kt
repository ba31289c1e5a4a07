package app.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import timber.log.Timber
import app.playback.DispatcherProvider
import app.util2.OneShot
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.WebSocketUiEvent
import lv.lmt.straume.common.viewmodel.AppStatusViewModel
import lv.lmt.straume.model.ClickableModel
import lv.lmt.straume.viewmodel.BaseActivityViewModel
import lv.lmt.straume.viewmodel.ProgramClickViewModel
import viewmodel.BaseViewModel

/**
 * Base fragment for all fragments.
 */
@AndroidEntryPoint
abstract class BaseFragment : HiltComponentFragment() {
    /**
     * Source of the loading state and errors observed by this fragment, or null
     */
    abstract val loadingController: BaseViewModel?
    @Inject
    lateinit var  dispatcherProvider: DispatcherProvider
    /**
     * Title of the fragment, set through [setTitle]
     */
    @JvmField
    var title: String = ""
    /**
     * Selected position, initially -1
     */
    @JvmField
    var selectedPosition = -1
    /**
     * Activity scoped view model collecting loading sources and pusher events
     */
    val appStatusViewModel: AppStatusViewModel by activityViewModels()
    /**
     * Activity scoped view model for click events and toasts
     */
    val baseActivityViewModel: BaseActivityViewModel by activityViewModels()

    val programClickViewModel: ProgramClickViewModel by activityViewModels()
    /**
     * Registers the loading source and the error observer, and collects pusher events while started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base call runs first so subclasses overriding this method still get the lifecycle
        // owner and observers below.
        super.onViewCreated(view, savedInstanceState)
        // Observe loading and error
        loadingController?.let {loadingController->
            appStatusViewModel.clearSources()
            // Sources are cleared first because the view model is activity scoped and outlives
            // this fragment's view, so it would otherwise keep sources from earlier fragments.
            appStatusViewModel.addSource(loadingController.loading)
            // Tied to the view lifecycle, so a recreated view never stacks a second observer.
            loadingController.errorsLive.observe(
                viewLifecycleOwner,
                ErrorObserver<Any>(
                    this,
                ))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses when the view drops below STARTED and resumes on restart; the
            // launch ends with the view lifecycle.
            appStatusViewModel.pusherEvents.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {event ->
                    Timber.d("$this Pusher event received with type $event")
                    onWebSocketEvent(event)
                }
        }

    }


    /**
     * Hook for subclasses, called for each pusher event while started; does nothing by default.
     */
    open fun onWebSocketEvent(webSocketUiEvent: WebSocketUiEvent) {

    }

    /**
     * Posts a clickable event to the base activity view model.
     *
     * @param clickableModel The clickable model representing the clickable event.
     */
    fun postClickEvent(clickableModel: ClickableModel){
        baseActivityViewModel.clickableEvents.value = OneShot(clickableModel)
    }

    fun setTitle(t: String?) {
        this.title = t ?: ""
    }

    /**
     * The color defaults to the accent color.
     */
    fun showToast(msg: String, color: Int = R.color.accent) {
        baseActivityViewModel.postTitleAndCode(msg, color)
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** The page id the fragment shows (the same value as title). */
    var pageId: String
        get() = title
        set(value) {
            title = value
        }
}
