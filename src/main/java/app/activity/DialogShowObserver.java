/*
 * Consumes a BaseDialog event, logs it at debug level with Timber, and shows it with no tag
 * through the activity's support fragment manager.
 */
package app.activity;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import app.dialog.BaseDialog;

import app.util2.OneShot;

import timber.log.Timber;

public final class DialogShowObserver<T> implements Observer {

    // Fields
    public final BaseActivity fragment;

    public DialogShowObserver(BaseActivity fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        OneShot it = (OneShot) t;
        if (it != null) {
            Object content = it.consume();
            if (content != null) {
                // The payload must be a BaseDialog. Any other type fails the cast before anything
                // is logged.
                DialogFragment baseDialog = (BaseDialog) content;
                Timber.d("Showing dialog: " + baseDialog);
                baseDialog.show(this.fragment.getSupportFragmentManager(), null);
            }
        }
    }
}
