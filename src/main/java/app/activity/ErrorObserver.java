/*
 * Consumes a Throwable event and hands it, together with the activity, to BaseActivity's static
 * handleError. ClickableItemObserver uses the same path for navigation failures.
 */
package app.activity;

import androidx.lifecycle.Observer;

import app.util2.OneShot;

public final class ErrorObserver<T> implements Observer {

    // Fields
    public final BaseActivity fragment;

    public ErrorObserver(BaseActivity fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        OneShot it = (OneShot) t;
        if (it != null) {
            Object content = it.consume();
            if (content != null) {
                Throwable error = (Throwable) content;
                BaseActivity.handleError(this.fragment, error);
            }
        }
    }
}
