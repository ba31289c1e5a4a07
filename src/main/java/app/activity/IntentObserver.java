/*
 * Consumes an Intent event, logs it at debug level with Timber, and starts it from BaseActivity.
 */
package app.activity;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.util2.OneShot;

import timber.log.Timber;

public final class IntentObserver<T> implements Observer {

    // Fields
    public final BaseActivity fragment;

    public IntentObserver(BaseActivity fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        OneShot it = (OneShot) t;
        if (it != null) {
            Object content = it.consume();
            if (content != null) {
                Intent intent = (Intent) content;
                Timber.d("Got new Intent: " + intent);
                // startActivity throws ActivityNotFoundException when no activity matches the
                // intent, and that exception is not caught here.
                this.fragment.startActivity(intent);
            }
        }
    }
}
