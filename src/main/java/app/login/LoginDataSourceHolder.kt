package app.login

import lv.lmt.straume.common.api.model.LoginUser
import network.ApiResult

/** Links an external account to the current user, or registers a new user. */
interface LoginDataSourceHolder {
    suspend fun linkUser(data: LoginUser): ApiResult<Unit>

    suspend fun postNewUser(data: LoginUser): ApiResult<Unit>
}
