/*
 * Keeps the user and access rights in local storage in step with the remote API. Two coroutines
 * start at construction. One combines settings with profile events and starts or cancels a
 * periodic refresh loop. The other reacts to guest or non-guest auth changes by refreshing the
 * user, and for guests it also clears stored user and profile state. refreshUser fetches the user
 * and writes both the user and its access rights locally. syncJob and syncIntervalMillis are
 * shared by those coroutines, restartSync and startUserSync.
 */
package app.user

import app.playback.DispatcherProvider
import app.playback.ErrorReporter.reportError
import timber.log.Timber
import app.profile2.ProfileLocalDataSource
import app.settings2.SettingsSource
import app.ui.helpers.positiveLongOr
import app.ui.helpers.unwrapResult
import app.user2.UserRepository
import auth.AuthDataSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.AccessRights
import lv.lmt.straume.common.api.model.User
import network.ApiResult

class UserRepositoryImpl(
    private val appScope: CoroutineScope,
    private val dispatcherProvider: DispatcherProvider,
    private val userLocalDataSource: UserLocalDataSource,
    private val userRemoteDataSource: UserRemoteDataSource,
    private val settingsLocalDataSource: SettingsSource,
    private val profileLocalDataSource: ProfileLocalDataSource,
    private val authenticationDataSource: AuthDataSource,
) : UserRepository {
    private val profileNameFlow = userLocalDataSource.userName
    private val profileEmailFlow = userLocalDataSource.userToken
    /**
     * Starts null, so the first refreshUserIfChanged call always refreshes.
     */
    private var lastRequestedId: Long? = null
    private var syncJob: Job? = null
    /**
     * Zero means no profile loop is scheduled; restartSync relies on this to do nothing.
     */
    private var syncIntervalMillis: Long = 0

    init {
        // user sync
        appScope.launch {
            combine(settingsLocalDataSource.observeSettings(), profileLocalDataSource.profileEvents) { settings, profile ->
                if (profile != null) {
                    Timber.i("Starting user data sync for profile: ${profile.profileName}")
                    // The setting is taken as seconds, so 30 becomes 30000 ms; 5 * 60 * 1000 =
                    // 300000 ms is passed to positiveLongOr.
                    val millis = settings.accessRightsUpdateFrequency.times(1000L).positiveLongOr(5 * 60 * 1000L)
                    // Relaunching only on a changed interval keeps repeated emissions with the
                    // same value from cancelling and restarting a running loop.
                    if (syncIntervalMillis != millis) {
                        syncIntervalMillis = millis
                        startUserSync(syncIntervalMillis)
                    }
                } else {
                    Timber.i("Switching to guest, cancelling user data sync")
                    syncJob?.cancel()
                    // Resetting to 0 makes the next profile restart the loop even if its interval
                    // matches the old one.
                    syncIntervalMillis = 0
                }
            }.collect()
        }

        appScope.launch {
            authenticationDataSource.isGuestEvents.collect {
                if (!it.isGuest) {
                    try {
                        refreshUser().unwrapResult()
                    } catch (e: Exception) {
                        reportError(e, "Error refreshing user from API after new auth!", null)
                    }
                } else {
                    // switched to guest: drop the stored user and profile state
                    userLocalDataSource.setUser(null)
                    syncJob?.cancel()
                    try {
                        withContext(dispatcherProvider.defaultDispatcher()) {
                            refreshUser()
                        }.unwrapResult()
                    } catch (e: Exception) {
                        // Cancellation is rethrown so the collector stops with appScope instead of
                        // reporting it as an error.
                        if (e is CancellationException) {
                            throw e
                        }
                        reportError(e, "Error refreshing user from API after switching to guest!", null)
                    }
                    // Profile state is cleared only after the guest refresh attempt, whether that
                    // attempt succeeded or failed.
                    profileLocalDataSource.cachedProfile = null
                    profileLocalDataSource.saveProfile(null)
                    profileLocalDataSource.saveProfileToken(null)
                    profileLocalDataSource.saveProfileId(-1)
                }
            }
        }
    }

    override fun getAccessRights(): AccessRights? = userLocalDataSource.getAccessRights()

    override fun getProfileNameFlow(): Flow<String?> = profileNameFlow

    override fun getProfileEmailFlow(): Flow<String?> = profileEmailFlow

    override fun getUser(): User? = userLocalDataSource.getUser()

    override suspend fun refreshUserIfChanged(id: Long): ApiResult<Unit> {
        // For calls with ids 5, 5, 7, only the first and third refresh. The id is stored before
        // refreshing, so a failed refresh is not retried for the same id.
        if (lastRequestedId == null || lastRequestedId != id) {
            lastRequestedId = id
            return withContext(dispatcherProvider.defaultDispatcher()) {
                refreshUser()
            }
        }

        return ApiResult.Success(Unit)
    }

    override fun getAuthEvents(): Flow<Unit> {
        return authenticationDataSource.userTokenSavedEvents
    }

    override fun restartSync() {
        if (syncIntervalMillis <= 0L) {
            return
        }

        startUserSync(syncIntervalMillis)
    }

    fun startUserSync(intervalMillis: Long) {
        // Cancelling first means each call leaves only the newest loop from this method running.
        syncJob?.cancel()
        syncJob = appScope.launch {
            Timber.d("User Sync running...")
            while (isActive) {
                try {
                    refreshUser().unwrapResult()
                } catch (e: Exception) {
                    if (e is CancellationException) {
                        throw e
                    }
                    reportError(e, "Error synchronizing user from API!")
                }
                // The delay comes after each attempt, so the first refresh is immediate and a
                // failed attempt still waits a full interval.
                delay(intervalMillis)
            }
        }

        // Runs on any completion of the job, including the cancellation done here and in the init
        // coroutines.
        syncJob?.invokeOnCompletion {
            Timber.d("User Sync cancelled!")
        }
    }

    override suspend fun refreshUser(): ApiResult<Unit> {
        return withContext(dispatcherProvider.defaultDispatcher()) {
            try {
                Timber.i("Refreshing user data from API...")
                val apiUserResult = userRemoteDataSource.getUser()
                val apiUser = apiUserResult.unwrapResult()
                userLocalDataSource.setUser(apiUser)
                userLocalDataSource.setAccessRights(apiUser.accessRights)

                ApiResult.Success(Unit)
            } catch (e: Throwable) {
                // Any Throwable from the fetch or the local writes, cancellation included, is
                // returned as Failure rather than thrown.
                ApiResult.Failure(e, null) as ApiResult<Unit>
            }
        }
    }

    /**
     * With no replay or buffer, emit suspends until current subscribers receive it, and an emit
     * with no subscribers is dropped.
     */
    private val userSession = kotlinx.coroutines.flow.MutableSharedFlow<Unit>()

    override fun observeUser(): kotlinx.coroutines.flow.SharedFlow<Unit> = userSession

    override suspend fun logout() {
        userLocalDataSource.setUser(null)
        userSession.emit(Unit)
    }

    override suspend fun fetchAccessRights(userId: Long) {
        // If unwrapResult throws, setAccessRights is never reached and the stored rights stay as
        // they were.
        userLocalDataSource.setAccessRights(userRemoteDataSource.getUserAccessRights().unwrapResult())
    }
}
