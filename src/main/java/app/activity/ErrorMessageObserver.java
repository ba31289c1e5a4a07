/*
 * Consumes a Pair of a CodedException and an optional title and shows them in an error dialog on
 * BaseActivity.
 */
package app.activity;

import androidx.lifecycle.Observer;

import errors.CodedException;

import app.util2.OneShot;

import kotlin.Pair;

public final class ErrorMessageObserver<T> implements Observer {

    // Fields
    public final BaseActivity fragment;

    public ErrorMessageObserver(BaseActivity fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        OneShot it = (OneShot) t;
        if (it != null) {
            Object content = it.consume();
            if (content != null) {
                Pair<CodedException, String> error = (Pair<CodedException, String>) content;
                BaseActivity baseActivity = this.fragment;
                CodedException errorMessage = (CodedException) error.getFirst();
                String title = (String) error.getSecond();
                // A null title becomes an empty string, so showErrorDialog never receives a null
                // title. The exception is passed as read.
                baseActivity.showErrorDialog(errorMessage, title != null ? title : "");
            }
        }
    }
}
