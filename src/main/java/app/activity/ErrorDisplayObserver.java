/*
 * Consumes a Throwable event on PlayerActivity and reposts it through getBaseViewModel2's
 * postErrorMessage. The throwable is wrapped in a ThrowableError, and its localized message is the
 * second argument.
 */
package app.activity;

import androidx.lifecycle.Observer;

import errors.ThrowableError;

import app.util2.OneShot;

import lv.lmt.straume.activity.PlayerActivity;

public final class ErrorDisplayObserver<T> implements Observer {

    // Fields
    public final PlayerActivity activity;

    public ErrorDisplayObserver(PlayerActivity activity) {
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
                // getLocalizedMessage may return null, and that null is passed on unchanged.
                this.activity.getBaseViewModel2().postErrorMessage(new ThrowableError(error, null), error.getLocalizedMessage());
            }
        }
    }
}
