/*
 * Builds Retrofit clients for the back-end services, each on its own copy of the shared
 * OkHttpClient with header interceptors and an authenticator. Every getter first suspends on
 * AuthDataSource for an authorization. It then fixes that header, the device id, an optional
 * socket id and either a language or an age-restriction header into a new client. When a call gets
 * a 401, VtvAuthenticator runs handleHttpError, fetches fresh credentials and retries with a
 * bearer token, at most twice per request. Among the shown getters, only the log client uses its
 * own base URL, the log-user authorization and the stale-token reset instead of a session reset.
 */
package api

import auth.AuthDataSource
import errors.ErrorHandler
import network.ApiResultCallAdapterFactory
import config.ContentCacheHolder
import content.ContentApiClient
import retrofit2.converter.gson.GsonConverterFactory
import epg.EpgApiClient
import errors.AcceptanceException
import errors.NoActiveProfileException
import errors.UserException
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import interceptor.HeaderInterceptor
import kotlinx.coroutines.runBlocking
import app.logs.LogApi
import lv.lmt.straume.common.api.model.Oauth2Response
import org.joda.time.DateTime
import preferences.UserPreferences
import serialization.ApiJson
import app.user3.UserApi
import retrofit2.Retrofit
import java.net.HttpURLConnection
import java.util.Objects

/**
 * userProfileSource is read only for its profileDataSource, which feeds the age-restriction
 * header, and deviceConfig decides whether that header or accept-language is sent.
 */
class ApiClientProvider(
    private val authenticationDataSource: AuthDataSource,
    private val userProfileSource: ErrorHandler,
    private val baseUrl: String,
    private val logBaseUrl: String,
    private val deviceUuid: String,
    private val okHttpClient: OkHttpClient,
    private val sharedPreferenceManager: UserPreferences,
    private val deviceConfig: ContentCacheHolder,
) {

    companion object {
        /**
         * Does nothing unless the code is 401 or 403. With resetOnForbiddenError, the stored
         * log-user token is marked and nothing is thrown. Otherwise a 403 with a known X-Error-Key
         * throws the matching exception, and every other 401 or 403 resets the auth session.
         */
        @JvmStatic
        fun handleHttpError(
            apiProvider: ApiClientProvider,
            response: Response,
            resetOnForbiddenError: Boolean
        ) {
            val code = response.code

            val isForbiddenError = code == HttpURLConnection.HTTP_FORBIDDEN

            if (isForbiddenError || code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                if (resetOnForbiddenError) {
                    val authDataSource = apiProvider.authenticationDataSource
                    timber.log.Timber.d("Got HTTP %d error. Resetting logUserResponse auth response and logApiClientObservable to restart auth flow", code)
                    timber.log.Timber.d("Date and time at this event: %s", DateTime())
                    // Mark the stored log user token as stale so the auth flow starts again
                    val logUserAuthStore = authDataSource.logUserAuthStore
                    // The response is read under the same key it is saved from, changed in place
                    // by apply, and passed back to the store's save.
                    val storedResponse = logUserAuthStore.preferences.storage
                        .get("logUserOauth2Response", Oauth2Response::class.java)
                        ?.apply { read_at_millis = 0L }
                    logUserAuthStore.save(storedResponse)
                } else {

                    if (isForbiddenError) {
                        // A missing or unrecognised key matches no branch, so that 403 falls
                        // through to the session reset, as a 401 does.
                        when (response.header("X-Error-Key") ) {
                            "noActiveProfile" -> throw NoActiveProfileException()
                            "user" -> throw UserException()
                            "acceptance" -> throw AcceptanceException()
                        }
                    }

                    apiProvider.authenticationDataSource.resetAuthSession()
                }
            }
        }
    }

    /**
     * A new Retrofit instance and OkHttp copy are built on every call. Header values read here
     * (socket id, language, active profile) are therefore fixed at creation, and a client built
     * before they change keeps the old ones.
     */
    private fun <T> createApiClient(
        authorizationHeader: String,
        baseUrl: String,
        apiClass: Class<T>,
        resetOnForbiddenError: Boolean
    ): T {
        val apiBuilder = Retrofit.Builder().apply {
            baseUrl(baseUrl)
            val scheduler = io.reactivex.schedulers.Schedulers.io()
            Objects.requireNonNull(scheduler, "scheduler == null")
            // Retrofit tries call adapters in the order added, so RxJava return types are taken
            // first and subscribe on the io scheduler; ApiResultCallAdapterFactory gets the rest.
            addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(scheduler))
            addCallAdapterFactory(ApiResultCallAdapterFactory())
            addConverterFactory(GsonConverterFactory.create(ApiJson))
            client(
                okHttpClient.newBuilder().apply {
                    // Application interceptors run in the order added and once per call, outside
                    // OkHttp's retry loop. A request re-signed by the authenticator therefore
                    // keeps its bearer header rather than getting this one again.
                    addInterceptor(HeaderInterceptor("Authorization", authorizationHeader))
                    addInterceptor(AuthInterceptor(this@ApiClientProvider, resetOnForbiddenError))
                    addInterceptor(HeaderInterceptor("device-uuid", deviceUuid))
                    // X-Socket-ID is added only when a socket connection id is stored; otherwise
                    // requests go without it.
                    sharedPreferenceManager.storage.get("socketConnectionId", String::class.java)?.run {
                        addInterceptor(HeaderInterceptor("X-Socket-ID", this))
                    }
                    // Exactly one of the two headers is sent. Example: accept-language is
                    // disabled, no profiles are loaded and none is cached, so activeProfile is
                    // null and the header is Content-Age-Restriction: adult.
                    val languageInterceptor = if (deviceConfig.isAcceptLanguageEnabled()){
                        HeaderInterceptor("accept-language", sharedPreferenceManager.preferredLanguage)
                    } else {
                        val profileDataSource = userProfileSource.profileDataSource
                        val activeProfile =
                            profileDataSource.profiles.value.firstOrNull() ?: profileDataSource.getCachedActiveProfile()
                        HeaderInterceptor(
                            headerName = "Content-Age-Restriction",
                            headerValue = if (activeProfile?.isChild == true) "kids" else "adult"
                        )
                    }

                    addInterceptor(languageInterceptor)

                    // The authenticator and AuthInterceptor get the same flag, so one client
                    // applies a single error policy throughout.
                    authenticator(VtvAuthenticator(this@ApiClientProvider, resetOnForbiddenError))
                }.build()
            )
        }

        return apiBuilder.build().create(apiClass)
    }

    /**
     * Shorthand for the main base URL with the session-resetting error policy.
     */
    private fun <T> createApiClient(authorizationHeader: String, apiClass: Class<T>, ): T {
        return createApiClient(
            authorizationHeader = authorizationHeader,
            baseUrl = baseUrl,
            apiClass = apiClass,
            resetOnForbiddenError = false,
        )
    }

    /**
     * Adds no auth header, interceptors, authenticator, call adapters or converters; only the
     * shared client's own settings apply.
     */
    fun createPlatformApiClient(): PlatformApiClient {
        val apiBuilder = Retrofit.Builder().apply {
            client(
                okHttpClient.newBuilder().apply {
                }.build()
            )
            baseUrl("http://iamnotarealbaseurl.com")
        }
        return apiBuilder.build().create(PlatformApiClient::class.java)
    }

    /**
     * header() replaces any Authorization value already present; the original Request is left
     * unchanged and a modified copy is returned.
     */
    private fun Request.addBearerToken(authToken: String): Request {
        return newBuilder().apply {
            header("Authorization", "Bearer $authToken")
        }.build()
    }

    /**
     * Suspends until the user is authorized, then builds a fresh client with that header; nothing
     * is cached between calls.
     */
    suspend fun getContentApiClient(): ContentApiClient =
        authenticationDataSource.authorizeUser().authHeader.let { authHeader ->
            createApiClient(
                authorizationHeader = authHeader,
                apiClass = ContentApiClient::class.java
            )
        }

    suspend fun getEpgApiClient(): EpgApiClient =
        authenticationDataSource.authorizeUser().authHeader.let { authHeader ->
            createApiClient(
                authorizationHeader = authHeader,
                apiClass = EpgApiClient::class.java
            )
        }

    suspend fun getFavoritesApiClient(): FavoriteChannelApi =
        authenticationDataSource.authorizeUser().authHeader.let { authHeader ->
            createApiClient(
                authorizationHeader = authHeader,
                apiClass = FavoriteChannelApi::class.java
            )
        }

    /**
     * Differs from the other getters in base URL, in using the log-user authorization, and in
     * passing true, so auth errors mark the log token instead of resetting the user session.
     */
    suspend fun getLogApiClient(): LogApi =
        authenticationDataSource.authorizeLogUser().authHeader.let { authHeader ->
            createApiClient(
                authorizationHeader = authHeader,
                baseUrl = logBaseUrl,
                apiClass = LogApi::class.java,
                resetOnForbiddenError = true
            )
        }

    suspend fun getMainApiClient(): ContentApi =
        authenticationDataSource.authorizeUser().authHeader.let { authHeader ->
            createApiClient(
                authorizationHeader = authHeader,
                apiClass = ContentApi::class.java
            )
        }

    /** The main API client, as the launcher's workers ask for it. */
    suspend fun getApiClient(): ContentApi = getMainApiClient()

    suspend fun getProfileApiClient(): ProfileApi =
        authenticationDataSource.authorizeUser().authHeader.let { authHeader ->
            createApiClient(
                authorizationHeader = authHeader,
                apiClass = ProfileApi::class.java
            )
        }

    suspend fun getSearchApiClient(): SearchApi =
        authenticationDataSource.authorizeUser().authHeader.let { authHeader ->
            createApiClient(
                authorizationHeader = authHeader,
                apiClass = SearchApi::class.java
            )
        }

    suspend fun getUserApiClient(): UserApi =
        authenticationDataSource.authorizeUser().authHeader.let { authHeader ->
            createApiClient(
                authorizationHeader = authHeader,
                apiClass = UserApi::class.java
            )
        }

    /**
     * resignRequestOnError both picks the error policy in handleHttpError and chooses whether the
     * log-user or user authorization supplies the new token.
     */
    class VtvAuthenticator(private val provider: ApiClientProvider, private val resignRequestOnError: Boolean) :
        Authenticator {

        private suspend fun resignRequest(response: Response): Request? {
            return try {
                // Exceptions from handleHttpError, including the X-Error-Key ones, and from
                // authorization are caught below. The result is then null, so OkHttp gives the
                // failed response to the caller instead of retrying.
                handleHttpError(
                    apiProvider = provider,
                    response = response,
                    resetOnForbiddenError = resignRequestOnError
                )
                val authDetails = if (resignRequestOnError) {
                    provider.authenticationDataSource.authorizeLogUser()
                } else {
                    provider.authenticationDataSource.authorizeUser()
                }
                // with(provider) brings the private addBearerToken extension into scope; the
                // retried request carries access_token as a Bearer token.
                with(provider) { response.request.addBearerToken(authToken = authDetails.access_token) }
            } catch (cause: Throwable) {
                timber.log.Timber.e(cause, "Failed to re-sign request")
                null
            }
        }

        override fun authenticate(route: Route?, response: Response): Request? {
            // Number of earlier responses in this chain, used to stop retrying
            val retryCount = generateSequence(response.priorResponse) { it.priorResponse }.count()

            // Example: the first 401 has no prior response, count 0, and is re-signed. The second
            // has one, count 1, and is re-signed. The third has two, and null tells OkHttp to stop
            // retrying.
            return when {
                // runBlocking holds the OkHttp thread until the suspending authorization finishes.
                retryCount < 2 -> runBlocking { resignRequest(response) }
                else -> null
            }
        }

        companion object {
            /** resignRequest in its static form, as the Java side calls it (SignedRequestContinuation). */
            @JvmStatic
            suspend fun resignRequest(authenticator: VtvAuthenticator, response: Response?): Request? =
                response?.let { authenticator.resignRequest(it) }
        }
    }
}
