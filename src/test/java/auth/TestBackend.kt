/*
 * Builds the app's auth and API clients against a back end started on a free port, with
 * preferences held in an in-memory map. AuthDataSource gets one Retrofit AuthApi for both of its
 * API arguments, plus a session built on those preferences. ApiClientProvider gets that auth, an
 * ErrorHandler with no profiles, and the same base URL twice. The tests call stop after each run.
 */
package auth

import api.ApiClientProvider
import app.content2.DeviceSerialProvider
import config.ContentCacheHolder
import errors.ErrorHandler
import kotlinx.coroutines.flow.MutableStateFlow
import lv.lmt.straume.common.api.model.Profile
import network.ApiResultCallAdapterFactory
import okhttp3.OkHttpClient
import preferences.PreferenceStore
import preferences.UserPreferences
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import serialization.ApiJson
import stubs.backend.BackendServer

/** The app's own clients, built as SingletonC builds them, against the back-end stand-in. */
class TestBackend {
    val baseUrl = "http://127.0.0.1:${BackendServer.start(0)}/"
    private val store = object : PreferenceStore {
        val map = HashMap<String, Any?>()
        @Suppress("UNCHECKED_CAST")
        override fun <T> get(str: String, cls: Class<T>): T = map[str] as T
        override fun put(str: String, obj: Any?) { map[str] = obj }
    }
    val prefs = UserPreferences(store)
    private val authApi = Retrofit.Builder().baseUrl(baseUrl).client(OkHttpClient())
        .addCallAdapterFactory(ApiResultCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create(ApiJson)).build().create(AuthApi::class.java)
    val session = GetManifestUrlImpl(prefs)
    val auth = AuthDataSource("straume-tv", "", "Android-TV", authApi, authApi, session, DeviceSerialProvider(prefs))
    private val profiles = object : ErrorHandler.ProfileSource {
        override val profiles = MutableStateFlow<List<Profile>>(emptyList())
        override fun getCachedActiveProfile(): Profile? = null
    }
    val clients = ApiClientProvider(auth, ErrorHandler(profiles), baseUrl, baseUrl, "test-device",
        OkHttpClient(), prefs, ContentCacheHolder())

    fun stop() = BackendServer.stop()
}
