package login

import lv.lmt.straume.common.api.model.LoginUser
import network.ApiResult

/** Signing a user in: with email and password, or with a Facebook or Google account. */
interface LoginRepository {
    suspend fun loginWithEmailAndPassword(email: String, password: String): ApiResult<Unit>

    suspend fun loginWithFacebook(user: LoginUser): ApiResult<Unit>

    suspend fun loginWithGoogle(user: LoginUser): ApiResult<Unit>
}
