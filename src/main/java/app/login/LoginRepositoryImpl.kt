/*
 * Signs a user in with either email and password or an external login user (Facebook or Google).
 * The social paths first call linkUser or postNewUser on the login source, picked by the session's
 * isLoggedIn result. They request and save the provider token only when that call returns Success.
 * The email path turns any thrown error into a Failure result.
 */
package app.login

import app.user.UserSession
import login.LoginRepository
import auth.AuthDataSource
import lv.lmt.straume.common.api.model.LoginUser
import network.ApiResult

class LoginRepositoryImpl(
    private val userLocalDataSource: UserSession,
    private val loginSource: LoginDataSourceHolder,
    private val authenticationDataSource: AuthDataSource
) : LoginRepository {


    /**
     * Any Throwable raised while requesting or saving the token becomes a Failure with a null
     * second argument; the cast gives both branches the type ApiResult<Unit>.
     */
    override suspend fun loginWithEmailAndPassword(email: String, password: String) = try {
        authenticationDataSource.requestAndSavePasswordUserToken(email, password)
        ApiResult.Success(Unit)
    } catch (t: Throwable) {
        ApiResult.Failure(t, null) as ApiResult<Unit>
    }

    override suspend fun loginWithFacebook(user: LoginUser): ApiResult<Unit> {
        // apply returns the authenticate result unchanged, so an exception from the token call
        // propagates instead of turning into a Failure; a null externalAuthToken is passed as an
        // empty string.
        return authenticate(user).apply {
            if (this is ApiResult.Success) {
                authenticationDataSource.requestAndSaveFacebookUserToken(user.externalAuthToken ?: "")
            }
        }
    }

    override suspend fun loginWithGoogle(user: LoginUser): ApiResult<Unit> {
        return authenticate(user).apply {
            if (this is ApiResult.Success) {
                authenticationDataSource.requestAndSaveGoogleUserToken(user.externalAuthToken ?: "")
            }
        }
    }

    private suspend fun authenticate(user: LoginUser): ApiResult<Unit> =
        if (userLocalDataSource.isLoggedIn())
            loginSource.linkUser(user)
        else
            loginSource.postNewUser(user)

}
