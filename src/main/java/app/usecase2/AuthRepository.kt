package app.usecase2

/** Signing in with an email and a password ([ChannelUseCase], through [LoginWithEmailInvoker]). */
interface AuthRepository {
    suspend fun logInWithEmailAndPassword(email: String, password: String)
}

/**
 * The login use case the invokers run on: [ChannelUseCase] holds the login repository and the
 * user repository that LoginWithEmailInvoker, LoginWithFacebookInvoker and LoginWithGoogleInvoker
 * call, and the dispatchers LoginGoogleCoroutine switches to.
 */
typealias LoginWithEmailImpl = ChannelUseCase
typealias LoginWithFacebookImpl = ChannelUseCase
typealias LoginWithGoogleImpl = ChannelUseCase
typealias LoginRepositoryImpl = ChannelUseCase
