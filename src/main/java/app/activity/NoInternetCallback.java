/*
 * RxJava Consumer that shows each received CodedException in an error dialog on BaseActivity, with
 * the fixed title "No internet connection".
 */
package app.activity;

import errors.CodedException;

import io.reactivex.functions.Consumer;

public final class NoInternetCallback implements Consumer {

    // Fields
    public final BaseActivity fragment;

    @Override
    public final void accept(Object p0) {
        BaseActivity fragment = this.fragment;
        // An item that is not a CodedException fails this cast with ClassCastException.
        CodedException errorMessage = (CodedException) p0;
        fragment.showErrorDialog(errorMessage, "No internet connection");
    }

    public NoInternetCallback(BaseActivity fragment) {
        super();
        this.fragment = fragment;
    }
}
