/*
 * Gets, caches and renews OAuth2 tokens for two separate accounts: a main user through userApi and
 * a "log" user through logApi, both stored in session. Each token gets a local read time in
 * read_at_millis when it arrives, and stored tokens are reused while isValid() accepts them. When
 * a token is stale, the code tries its refresh token first and falls back to a fresh anonymous
 * login. authorizeWithSession serializes main-user authorization with a mutex. Three shared flows
 * report guest state, saved tokens and API errors to collectors.
 */
package auth

import com.google.firebase.messaging.FirebaseMessaging
import app.content2.DeviceSerialProvider
import network.unwrapResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import lv.lmt.straume.common.api.model.OAuth2RequestBody
import lv.lmt.straume.common.api.model.OAuth2UserRequestBody
import lv.lmt.straume.common.api.model.Oauth2Response
import lv.lmt.straume.common.api.model.StraumeApiError
import org.joda.time.DateTime
import timber.log.Timber

class AuthDataSource(
    private val clientId: String,
    private val clientSecret: String,
    private val scope: String,
    private val userApi: AuthApi,
    private val logApi: AuthApi,
    val session: GetManifestUrlImpl,
    private val deviceIdProvider: DeviceSerialProvider,
) {
    /**
     * Emitted as true after a guest login and as false after the anonymous "Android-TV" login.
     */
    data class IsGuest(val isGuest: Boolean)

    /**
     * With replay 0 and no buffer, emit suspends until every current collector has taken the
     * value. With no collector the value is dropped, so listeners must already be collecting
     * before authorization runs.
     */
    private val isGuestState = MutableSharedFlow<IsGuest>(0)

    val isGuestEvents: Flow<IsGuest> = isGuestState

    /**
     * Emitted only on the fallback path at the end of authorizeWithSession, after the catch block.
     */
    private val userTokenSaved = MutableSharedFlow<Unit>(0)

    val userTokenSavedEvents: SharedFlow<Unit> = userTokenSaved

    /**
     * Receives only StraumeApiError thrown by the token request in the private authorizeUser.
     * Failures from refresh and login calls are not sent here.
     */
    private val errors = MutableSharedFlow<Throwable>(0)

    val errorEvents: SharedFlow<Throwable> = errors

    /**
     * Mutex is not reentrant, so code running inside authorizeWithSession must not call
     * authorizeWithSession or the public authorizeUser() again, or it waits on itself forever.
     */
    private val authInProgress = Mutex()

    /** Where the log user's token is kept. */
    val logUserAuthStore: GetManifestUrlImpl get() = session

    /** The stored token while it is valid; else a refreshed or new one. */
    suspend fun authorizeUser(): Oauth2Response = authorizeWithSession()

    /**
     * Takes no lock, so calling it directly can run at the same time as authorizeWithSession and
     * overwrite the stored user response.
     */
    suspend fun authorize(): Oauth2Response {
        return if (scope == "Android-TV") {
            authorizeAnonymousVtvUser()
        } else {
            authorizeGuestUser()
        }
    }

    /**
     * If the Firebase token task fails, await throws before any request is sent.
     */
    private suspend fun authorizeAnonymousVtvUser(): Oauth2Response {
        val builder = OAuth2UserRequestBody.Builder(
            clientId, clientSecret, scope, FirebaseMessaging.getInstance().token.await()
        )

        // For the "Android-TV" scope this is the serial number. A null serial is sent as an empty
        // string.
        val deviceUid = getDeviceToken() ?: ""
        val response =
            authorizeUser(builder.withAnonymousVtvUser(deviceUid).build())
        isGuestState.emit(IsGuest(false))
        return response
    }

    private suspend fun authorizeGuestUser(): Oauth2Response {
        val builder = OAuth2UserRequestBody.Builder(
            clientId, clientSecret, scope, FirebaseMessaging.getInstance().token.await()
        )
        val req = builder.withAnonymous()
        // The device uid depends on scope: the Firebase token for "Android", the serial number for
        // "Android-TV", and null for any other scope.
        val response = authorizeUser(req.withDeviceUid(getDeviceToken()).withDeviceName().build())
        isGuestState.emit(IsGuest(true))
        return response
    }

    suspend fun authorizeLogGuestUser(): Oauth2Response {
        val builder = OAuth2UserRequestBody.Builder(
            clientId, clientSecret, scope, FirebaseMessaging.getInstance().token.await()
        )
        val resp = unwrapResult(
            logApi.requestToken(
                builder.withAnonymous().build()
            )
        ) as Oauth2Response
        // Stamped with the local clock at receipt, not a server time.
        resp.read_at_millis = DateTime().millis
        Timber.d("Got log auth guest auth from api %s", resp)
        session.setLogUserResponse(resp)
        return resp
    }

    /**
     * Stored and valid: returned as is. Otherwise it is cleared, refreshed if a refresh token
     * exists, and else replaced by a new guest token. It runs without the mutex, emits no events,
     * and exceptions from the refresh propagate to the caller.
     */
    suspend fun authorizeLogUser(): Oauth2Response {
        val session = session.prefs.storage.getObject("logUserOauth2Response", Oauth2Response::class.java)

        if (session == null) {
            return authorizeLogGuestUser()
        } else {
            if (session.isValid()) {
                return session
            }
            // Cleared before the refresh so that a refresh that throws leaves no stale token
            // stored.
            this.session.setLogUserResponse(null)

            val refreshToken = session.refresh_token

            if (refreshToken != null) {
                val newSession = renewLogUserWithRefreshToken(refreshToken)
                if (newSession != null) {
                    return newSession
                }
            }

            return authorizeLogGuestUser()
        }
    }

    /**
     * A StraumeApiError is emitted to errorEvents, which may suspend until collectors take it, and
     * is then rethrown. Other exceptions propagate without being emitted.
     */
    private suspend fun authorizeUser(request: OAuth2UserRequestBody): Oauth2Response {
        try {
            val resp =
                unwrapResult(userApi.requestToken(request)) as Oauth2Response
            resp.read_at_millis = DateTime().millis
            this.session.setUserResponse(resp)
            return resp
        } catch (e: StraumeApiError) {
            errors.emit(e)
            throw e
        }
    }

    /**
     * Example: the stored token is invalid and has refresh token "r". The stored token is cleared
     * and renewUserWithRefreshToken("r") is tried. If that throws, authorize() runs and its result
     * is returned, and userTokenSavedEvents fires. If authorize() inside the try throws,
     * authorize() is called a second time.
     */
    suspend fun authorizeWithSession(): Oauth2Response = authInProgress.withLock {
        val session = session.getUserResponse()

        if (session == null) {
            return@withLock authorize()
        } else {
            if (session.isValid()) {
                return@withLock session
            }
            this.session.setUserResponse(null)

            try {
                val refreshToken = session.refresh_token
                if (refreshToken != null) {
                    val newSession = renewUserWithRefreshToken(refreshToken)
                    if (newSession != null) {
                        return@withLock newSession
                    }
                }
                return@withLock authorize()
            } catch (e: Exception) {
                // authorization failed; retried below and listeners are notified
            }

            return@withLock authorize().also {
                userTokenSaved.emit(Unit)
            }
        }
    }

    /**
     * Only the read time is zeroed, and the response is saved back with its refresh token kept. A
     * null stored response is saved again as null.
     */
    fun resetAuthSession() {
        Timber.d("Got HTTP 403/401 (or DRM error). Resetting userResponse auth response and apiClientObservable to restart auth flow")
        Timber.d("Date and time at this event: %s", DateTime())
        val response = session.getUserResponse()
        response?.read_at_millis = 0
        session.setUserResponse(response)
    }

    suspend fun renewLogUserWithRefreshToken(refreshToken: String): Oauth2Response {
        // takeIf yields null for every scope except "Android-TV", so only TV requests carry the
        // serial number.
        val deviceUid = deviceIdProvider.getSerialNumber().takeIf { scope == "Android-TV" }
        val request = OAuth2RequestBody.Builder()
            .withClient(clientId, clientSecret)
            .withScope(scope)
            .withRefreshToken(refreshToken, deviceUid)
            .build()

        // Unlike authorizeLogGuestUser, the response is used directly with no unwrapResult. Errors
        // from logApi reach the caller.
        val resp = logApi.refreshToken(request)
        resp.read_at_millis = DateTime().millis
        session.setLogUserResponse(resp)
        return resp
    }

    suspend fun renewUserWithRefreshToken(refreshToken: String): Oauth2Response {
        val deviceUid = deviceIdProvider.getSerialNumber().takeIf { scope == "Android-TV" }
        val request = OAuth2RequestBody.Builder()
            .withClient(clientId, clientSecret)
            .withScope(scope)
            .withRefreshToken(refreshToken, deviceUid)
            .build()

        val logInResp = userApi.refreshToken(request)
        logInResp.read_at_millis = DateTime().millis
        this.session.setUserResponse(logInResp)
        return logInResp
    }

    /**
     * The login result replaces the stored user response without taking the mutex or emitting
     * events, so a concurrent authorizeWithSession can overwrite it.
     */
    suspend fun saveUserToken(userLoginRequest: OAuth2UserRequestBody) {
        val logInResp = userApi.login(userLoginRequest)
        logInResp.read_at_millis = DateTime().millis
        session.setUserResponse(logInResp)
    }

    /**
     * The return type is inferred from the branches: "Android-TV" gives the serial, "Android" the
     * Firebase token, and any other scope null.
     */
    suspend fun getDeviceToken() = when (scope) {
        "Android-TV" -> deviceIdProvider.getSerialNumber()
        "Android" -> FirebaseMessaging.getInstance().token.await()
        else -> null
    }

    /**
     * The Facebook, Google and password sign-ins build the same base request with the Firebase
     * token and the scope-dependent device uid, then store the result through saveUserToken.
     */
    suspend fun requestAndSaveFacebookUserToken(facebookUserToken: String) {
        val builder: OAuth2UserRequestBody.Builder =
            OAuth2UserRequestBody.Builder(
                clientId, clientSecret, scope, FirebaseMessaging.getInstance().token.await()
            )

        saveUserToken(
            builder.withFacebook(facebookUserToken).withDeviceUid(getDeviceToken()).withDeviceName()
                .build()
        )
    }

    suspend fun requestAndSaveGoogleUserToken(idToken: String) {
        val builder: OAuth2UserRequestBody.Builder =
            OAuth2UserRequestBody.Builder(
                clientId, clientSecret, scope, FirebaseMessaging.getInstance().token.await()
            )

        saveUserToken(
            builder.withGoogle(idToken).withDeviceUid(getDeviceToken())
                .withDeviceName()
                .build()
        )
    }

    suspend fun requestAndSavePasswordUserToken(email: String, password: String) {
        val builder: OAuth2UserRequestBody.Builder =
            OAuth2UserRequestBody.Builder(
                clientId, clientSecret, scope, FirebaseMessaging.getInstance().token.await()
            )

        saveUserToken(
            builder.withPassword(email, password).withDeviceUid(getDeviceToken()).withDeviceName()
                .build()
        )
    }

    /** The OAuth2 scope this source signs in with ("Android-TV" for the anonymous device login). */
    val authScope: String get() = scope

    /** Signs in as a guest (as authorize does for any scope but "Android-TV"). */
    suspend fun authorizeGuest(): Oauth2Response = authorizeGuestUser()
}
