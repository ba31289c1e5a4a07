/*
 * Consumes a Throwable event on PlayerActivity and reports it through the app status view model's
 * reportError, rather than posting an error message.
 */
package app.activity;

import androidx.lifecycle.Observer;

import app.util2.OneShot;

import lv.lmt.straume.activity.PlayerActivity;

public final class ErrorReportObserver<T> implements Observer {

    // Fields
    public final PlayerActivity activity;

    public ErrorReportObserver(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        OneShot it = (OneShot) t;
        if (it != null) {
            Object content = it.consume();
            if (content != null) {
                Throwable error = (Throwable) content;
                this.activity.getAppStatusViewModel().reportError(error);
            }
        }
    }
}
