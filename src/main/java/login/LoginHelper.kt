package login

import app.ui.helpers.unwrapResult
import app.usecase2.ChannelUseCase
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.LoginUser

/**
 * Logs a user in with a Facebook or Google account, then refreshes the signed-in user. A failed
 * step throws. [ChannelUseCase] implements it.
 */
interface LoginHelper {
    suspend fun loginWithFacebook(user: LoginUser)

    suspend fun loginWithGoogle(user: LoginUser)
}

/** ChannelUseCase's Facebook login, on its IO dispatcher. */
suspend fun loginWithFacebook(useCase: ChannelUseCase, user: LoginUser) =
    withContext(useCase.dispatcherProvider.io()) {
        useCase.contentRepository.loginWithFacebook(user).unwrapResult()
        useCase.userRepository.refreshUser().unwrapResult()
    }

/** ChannelUseCase's Google login, on its IO dispatcher. */
suspend fun loginWithGoogle(useCase: ChannelUseCase, user: LoginUser) =
    withContext(useCase.dispatcherProvider.io()) {
        useCase.contentRepository.loginWithGoogle(user).unwrapResult()
        useCase.userRepository.refreshUser().unwrapResult()
    }
