package app.user

import lv.lmt.straume.common.api.model.AccessRights
import lv.lmt.straume.common.api.model.User
import network.ApiResult

/** The signed-in user and their access rights, as the back end answers them. */
interface UserRemoteDataSource {
    suspend fun getUser(): ApiResult<User>

    suspend fun getUserAccessRights(): ApiResult<AccessRights>
}
