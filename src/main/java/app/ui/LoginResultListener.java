/*
 * Registers as an EventSource listener carrying a LoginFragment and a LoginCallback, both set once
 * in the constructor and exposed as final fields.
 */
package app.ui;

import app.socket.EventSource;
import login.LoginCallback;
import lv.lmt.straume.fragment.LoginFragment;

public final class LoginResultListener implements EventSource.Listener {

    public final LoginCallback callback;
    public final LoginFragment fragment;

    public LoginResultListener(LoginFragment loginFragment, LoginCallback loginCallback) {
        this.fragment = loginFragment;
        this.callback = loginCallback;
    }

}
