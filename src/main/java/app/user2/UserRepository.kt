package app.user2

import kotlinx.coroutines.flow.Flow
import lv.lmt.straume.common.api.model.AccessRights
import lv.lmt.straume.common.api.model.User
import network.ApiResult

/**
 * The signed-in user: the stored user and access rights, their refresh from the API and the
 * periodic user sync (app.user.UserRepositoryImpl).
 */
interface UserRepository {
    fun getAccessRights(): AccessRights?

    fun getProfileNameFlow(): Flow<String?>

    fun getProfileEmailFlow(): Flow<String?>

    /** The stored user, or null while signed out or not yet fetched. */
    fun getUser(): User?

    /** The stored user (the same as getUser). */
    fun getCurrentUser(): User? = getUser()

    suspend fun refreshUserIfChanged(id: Long): ApiResult<Unit>

    fun getAuthEvents(): Flow<Unit>

    fun restartSync()

    suspend fun refreshUser(): ApiResult<Unit>

    /** The ends of the user's session (logout): user.UserSource hands them to AppStatusViewModel. */
    fun observeUser(): kotlinx.coroutines.flow.SharedFlow<Unit>

    /** Signs the user out: the stored user is dropped and the session's end is emitted. */
    suspend fun logout()

    /** Fetches the signed-in user's access rights and stores them. */
    suspend fun fetchAccessRights(userId: Long)
}
