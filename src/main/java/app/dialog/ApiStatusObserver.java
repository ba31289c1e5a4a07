/*
 * Watches a status-code LiveData and closes the given error dialog once the code becomes 200, but
 * only if that dialog was opened for the API-not-available error.
 */
package app.dialog;

import androidx.lifecycle.Observer;

public final class ApiStatusObserver<T> implements Observer {
    public final ErrorDialogFragment.ErrorType errorType;
    public final ErrorDialogFragment errorDialogFragment;

    public ApiStatusObserver(ErrorDialogFragment.ErrorType errorType, ErrorDialogFragment errorDialogFragment) {
        this.errorType = errorType;
        this.errorDialogFragment = errorDialogFragment;
    }

    @Override
    public final void onChanged(Object t) {
        if (t != null) {
            // Null values are skipped; any non-null value must be a Number or this cast throws a
            // ClassCastException.
            int statusCode = ((Number) t).intValue();
            if (statusCode == 200
                    && this.errorType == ErrorDialogFragment.ErrorType.API_NOT_AVAILABLE_DIALOG) {
                this.errorDialogFragment.dismiss();
            }
        }
    }
}
