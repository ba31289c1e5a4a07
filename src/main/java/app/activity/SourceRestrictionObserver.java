/*
 * Receives a ContentStreamingSource directly, not wrapped in OneShot, and decides whether it may
 * be played. It first cancels the EPG and channel hide timers. It then either launches
 * SetupStreamingCoroutine on the activity's lifecycle scope or posts a restriction error pair to
 * the base view model's errorEvents.
 */
package app.activity;

import androidx.lifecycle.Observer;

import app.playback.LoggingExceptionHandler;

import app.util2.OneShot;

import app.helper.BackgroundExecutors;

import kotlin.Pair;

import lv.lmt.straume.activity.PlayerActivity;
import lv.lmt.straume.common.api.model.content.ContentStreamingSource;

import app.restriction.RestrictionChecker;

import app.launch.HideTimer;

public final class SourceRestrictionObserver<T> implements Observer {

    // Fields
    public final PlayerActivity activity;

    public SourceRestrictionObserver(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object source) {
        // A null source is ignored before any timer is touched.
        if (source == null) {
            return;
        }
        ContentStreamingSource it = (ContentStreamingSource) source;
        HideTimer hideTimer = this.activity.epgHideTimer;
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        HideTimer hideTimer2 = this.activity.channelHideTimer;
        if (hideTimer2 != null) {
            hideTimer2.cancel();
        }
        if (RestrictionChecker.isAllowed(it.getRestriction())) {
            // The handler's message names the video id; for example, id 42 gives "Could not play
            // current video with id 42". The handler is added to the coroutine context alongside
            // the dispatcher.
            LoggingExceptionHandler logger = new LoggingExceptionHandler("Could not play current video with id " +
                    it.getId(), null, 2);
            // Because it is launched in lifecycleScope, the setup is cancelled when the activity
            // is destroyed.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity),
                    this.activity.getDispatcherProvider().getDispatcher().plus(logger),
                    kotlinx.coroutines.CoroutineStart.DEFAULT, new SetupStreamingCoroutine(this.activity, it, null));
        } else {
            // A disallowed source is turned into an error by createRestriction and posted together
            // with the text "VideoUrl has a restriction".
            this.activity.getBaseViewModel2().errorEvents.postValue(new OneShot<>(new Pair<>(BackgroundExecutors.createRestriction(it.getRestriction()), "VideoUrl has a restriction")));
        }
    }
}
