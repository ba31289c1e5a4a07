package lv.lmt.straume.viewmodel;

import login.LoginHelper;
import login.LoginRepository;

import viewmodel.BaseViewModel;

public final class LoginViewModel extends BaseViewModel {

    public final LoginRepository loginRepository;

    public final LoginHelper loginHelper;

    /**
     * The implicit super() runs before these fields are assigned.
     */
    public LoginViewModel(LoginRepository loginRepository, LoginHelper loginHelper) {

        this.loginRepository = loginRepository;
        this.loginHelper = loginHelper;
    }

    /** The context the login coroutines run in: a failed login is logged, not thrown. */
    public final kotlin.coroutines.CoroutineContext dispatcher =
            new app.playback.LoggingExceptionHandler("Error logging in!");
}
