package login

import lv.lmt.straume.common.api.model.LoginUser

/**
 * Logs a user in with a Facebook or Google account, then refreshes the signed-in user. A failed
 * step throws. app.usecase2.ChannelUseCase implements it.
 */
interface LoginHelper {
    suspend fun loginWithFacebook(user: LoginUser)

    suspend fun loginWithGoogle(user: LoginUser)
}

/** The login helper the Facebook login job runs on (ChannelUseCase). */
typealias LoginHelperImpl = app.usecase2.ChannelUseCase
