/*
 * Retry callback created for one playback failure of a session. onRetry logs the two attempt
 * counts it receives and replays the session's current channel. notifyPlaybackError shows a red
 * toast and reports the stored error through ErrorReporter.
 */
package app.tvinput;

import android.content.Context;

import app.error.LogFacade;
import app.helper.ToastHelper;
import app.playback.ErrorReporter;
import app.repository.ReconnectManager;


import lv.lmt.straume.R;

import player.PlayerError;

public final class PlaybackErrorHandler implements ReconnectManager.RetryCallback {
    public final SimpleSessionImpl owner;
    /**
     * The failure that caused the retry, kept for notifyPlaybackError.
     */
    public final Throwable error;

    public PlaybackErrorHandler(SimpleSessionImpl simpleSessionImpl, Throwable th) {
        this.owner = simpleSessionImpl;
        this.error = th;
    }

    @Override // app.repository.ReconnectManager.RetryCallback
    public void onRetry(int i, int i2) {
        // Both counts from ReconnectManager are passed straight to logFraction.
        LogFacade.INSTANCE.logFraction(i, i2);
        // currentChannelId is static and read when the retry fires, so whatever channel is current
        // at that moment is replayed.
        this.owner.playChannel(SimpleSessionImpl.currentChannelId);
    }

    public void notifyPlaybackError() {
        SimpleSessionImpl owner = this.owner;
        Throwable error = this.error;
        // A PlayerError gets player-specific message and report text. Any other throwable gets the
        // generic ones.
        ToastHelper toastHelper = owner.getMessagePresenter();
        Context context = owner.getContext();
        // The check is on the runtime type, so subclasses of PlayerError also take the
        // player-specific branch.
        if (error instanceof PlayerError) {
            toastHelper.showToast(context, context.getString(R.string.error_player_playback_error), R.color.red);
            ErrorReporter.reportError(error, "Error playing channel in Live Channels", context);
        } else {
            toastHelper.showToast(context, context.getString(R.string.error_unknown), R.color.red);
            ErrorReporter.reportError(error, "Error in Live Channels", context);
        }
    }
}
