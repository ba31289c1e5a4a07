/*
 * Implements the login operations of ChannelDataSource. Each login method creates an invoker with
 * this use case and the given credentials, then invokes it with the caller's continuation. The
 * Object return value and the continuation parameter are the compiled form of a Kotlin suspend
 * function. The use case holds a dispatcher provider, a login repository and a user repository.
 */
package app.usecase2;

import app.playback.DispatcherProvider;
import app.user2.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelUseCase implements ChannelDataSource {

    public final DispatcherProvider dispatcherProvider;
    public final login.LoginRepository contentRepository;
    public final UserRepository userRepository;

    public ChannelUseCase(DispatcherProvider dispatcherProvider, login.LoginRepository contentRepository, UserRepository userRepository) {
        // Only dispatcherProvider and userRepository are checked for null; contentRepository is
        // stored exactly as it is passed in.
        Intrinsics.checkNotNullParameter(dispatcherProvider, "dispatcherProvider");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        this.dispatcherProvider = dispatcherProvider;
        this.contentRepository = contentRepository;
        this.userRepository = userRepository;
    }

    /** Logs in with the Facebook account, then refreshes the user. */
    @Override
    public Object loginWithFacebook(lv.lmt.straume.common.api.model.LoginUser user, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The invoker's result is returned unchanged to the suspend caller.
        return new LoginWithFacebookInvoker(this, user).invoke(continuation);
    }

    /** Logs in with the Google account, then refreshes the user. */
    @Override
    public Object loginWithGoogle(lv.lmt.straume.common.api.model.LoginUser user, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return new LoginWithGoogleInvoker(this, user).invoke(continuation);
    }

    /** Logs in with the email and the password, then refreshes the user. */
    @Override
    public Object logInWithEmailAndPassword(String email, String password, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return new LoginWithEmailInvoker(this, email, password).invoke(continuation);
    }
}
