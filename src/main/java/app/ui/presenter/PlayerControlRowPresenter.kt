/*
 * Hosts a PlayerControlView row with no row header and connects it to shared LiveData streams. On
 * bind, the view receives the row's observable fields, is added as a source of the player-event
 * mediator, and starts observing focus requests and progress info under the given lifecycle owner.
 * On unbind each of these links is undone. Bind and unbind must stay paired so the presenter-owned
 * mediator does not keep a source from a recycled view.
 */
package app.ui.presenter

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.di2.ObservableUiModels
import player.PlayerEvent
import app.util2.OneShot
import lv.lmt.straume.model.ProgressInfo
import lv.lmt.straume.view.PlayerControlView

class PlayerControlRowPresenter(
    private val lifecycleOwner: LifecycleOwner,
    private val playerEvents: MediatorLiveData<OneShot<PlayerEvent>>,
    private val focusRequest: LiveData<OneShot<Boolean>>,
    private val progressInfo: LiveData<ProgressInfo>
) : RowPresenter() {

    init {
        headerPresenter = null
    }

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any) {
        (item as ObservableUiModels).also { row ->
            (vh.view as PlayerControlView).run {
                setUiModelObservableField(row.uiModelObservableField)
                setEpgUiModelObservableField(row.epgUiModelObservableField)
                // The view feeds its events into the mediator passed to this presenter, and
                // onUnbindRowViewHolder removes it again.
                addPlayerEventSourceToLiveData(playerEvents)
                setFocusRequestLiveData(
                    lifecycleOwner,
                    focusRequest
                )
                setProgressInfoLiveData(lifecycleOwner, progressInfo)
            }
        }
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        val view = PlayerControlView(parent.context)
        // Full width, with height taken from the view's content.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return PlayerControlViewHolder(view)
    }


    override fun isUsingDefaultSelectEffect(): Boolean {
        return false
    }

    override fun onUnbindRowViewHolder(vh: ViewHolder) {
        super.onUnbindRowViewHolder(vh)
        (vh.view as PlayerControlView).run {
            removePlayerEventSourceFromLiveData(playerEvents)
            stopObservingField()
        }
        // removeObservers drops every observer registered under this lifecycle owner on these
        // LiveData objects, not only the ones this view added.
        focusRequest.removeObservers(lifecycleOwner)
        progressInfo.removeObservers(lifecycleOwner)
    }

    class PlayerControlViewHolder(view: View) : ViewHolder(view)

}
