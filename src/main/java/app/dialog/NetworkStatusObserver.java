/*
 * Watches an offline flag and closes the given error dialog once the flag turns false, but only if
 * that dialog was opened for the no-network error.
 */
package app.dialog;

import androidx.lifecycle.Observer;

public final class NetworkStatusObserver<T> implements Observer {
    public final ErrorDialogFragment.ErrorType errorType;
    public final ErrorDialogFragment errorDialogFragment;

    public NetworkStatusObserver(ErrorDialogFragment.ErrorType errorType, ErrorDialogFragment errorDialogFragment) {
        this.errorType = errorType;
        this.errorDialogFragment = errorDialogFragment;
    }

    @Override
    public final void onChanged(Object t) {
        Boolean offline = (Boolean) t;
        // A null flag is ignored, so only an explicit false can dismiss the dialog.
        if (offline != null) {
            boolean offline2 = offline;
            if (!offline2 && this.errorType == ErrorDialogFragment.ErrorType.NO_NETWORK_DIALOG) {
                this.errorDialogFragment.dismiss();
            }
        }
    }
}
