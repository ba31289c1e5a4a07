package app.tvinput;

import android.content.Context;

import app.error.LogFacade;
import app.helper.ErrorDialogs;
import app.helper.ToastHelper;
import app.playback.ErrorReporter;
import app.repository.ReconnectManager;

import ef.ErrorInfo;
import ef.GenericErrorInfo;
import ef.PlayerErrorInfo;

import lv.lmt.straume.R;

import n3.PlayerError;

/**
 * One handler is created per fatal error. onRetry replays playback, and notifyPlaybackError shows
 * a red toast and reports the error.
 */
public final class PlaybackErrorHandler implements ReconnectManager.RetryCallback {
    public final SimpleSessionImpl owner;
    public final Throwable error;

    public PlaybackErrorHandler(SimpleSessionImpl simpleSessionImpl, Throwable th) {
        this.owner = simpleSessionImpl;
        this.error = th;
    }

    @Override // app.repository.ReconnectManager.RetryCallback
    public void onRetry(int i, int i2) {
        LogFacade.logFraction(i, i2);
        // currentChannelId is static, so the retry plays whichever channel is current when the
        // retry fires.
        this.owner.playChannel(SimpleSessionImpl.currentChannelId);
    }

    public void notifyPlaybackError() {
        SimpleSessionImpl owner = this.owner;
        Throwable error = this.error;
        // A PlayerError gets player-specific message and report text. Any other throwable falls
        // back to GenericErrorInfo.
        if (error instanceof PlayerError) {
            owner.toastHelper.show(owner.context, ErrorDialogs.messageFor(error, new PlayerErrorInfo(error, null, 2), owner.context), R.color.red);
            ErrorReporter.reportError(new PlayerErrorInfo(error, null, 2), "Error playing channel in Live Channels", owner.context);
        } else {
            ErrorInfo info = new GenericErrorInfo(error, null, 2);
            ToastHelper toastHelper = owner.toastHelper;
            Context context = owner.context;
            toastHelper.show(context, info.describe(context), R.color.red);
            ErrorReporter.reportError(error, "Error in Live Channels", owner.context);
        }
    }
}
