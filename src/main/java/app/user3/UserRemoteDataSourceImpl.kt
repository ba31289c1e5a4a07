/*
 * Fetches the user and the user's access rights from the user API client, asking the provider for
 * that client on every call and returning its ApiResult unchanged.
 */
package app.user3

import api.ApiClientProvider
import app.user.UserRemoteDataSource
import lv.lmt.straume.common.api.model.AccessRights
import lv.lmt.straume.common.api.model.User
import network.ApiResult

internal class UserRemoteDataSourceImpl(
    private val apiClientProvider: ApiClientProvider
) : UserRemoteDataSource {

    override suspend fun getUser(): ApiResult<User> =
        apiClientProvider.getUserApiClient().getUser()

    override suspend fun getUserAccessRights(): ApiResult<AccessRights> =
        apiClientProvider.getUserApiClient().getUserAccessRights()

}
