/*
 * Forwards login calls to the user API client, fetched from the provider on each call, and returns
 * its ApiResult unchanged, keeping no state and adding no error handling.
 */
package login

import api.ApiClientProvider
import app.login.LoginDataSourceHolder
import lv.lmt.straume.common.api.model.LoginUser
import network.ApiResult

class LoginRemoteDataSourceImpl(
        val apiClientProvider: ApiClientProvider
) : LoginDataSourceHolder {

    override suspend fun linkUser(data: LoginUser): ApiResult<Unit> {
        return apiClientProvider.getUserApiClient().linkUser(data)
    }

    override suspend fun postNewUser(data: LoginUser): ApiResult<Unit> {
        return apiClientProvider.getUserApiClient().postNewUser(data)
    }

}
