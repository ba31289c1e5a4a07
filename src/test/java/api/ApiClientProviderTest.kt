/*
 * Tests the app's API clients end to end over HTTP. Two tests use the clients that TestBackend
 * builds against a local back end. A third builds its own Retrofit client against a throwaway HTTP
 * server, to see how ApiResultCallAdapterFactory ends a call that gets an error page. Each test
 * body runs in runBlocking so it can call suspend functions directly.
 */
package api

import com.google.firebase.messaging.ShadowFirebaseMessaging
import auth.TestBackend
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lv.lmt.straume.common.api.model.OAuth2UserRequestBody
import lv.lmt.straume.common.api.model.Page
import lv.lmt.straume.common.model.FirebaseToken
import network.ApiResult
import network.ApiResultCallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class],
    instrumentedPackages = ["com.google.firebase.messaging"])
class ApiClientProviderTest {
    /**
     * JUnit creates a new instance for each test method, so each test starts its own back end, and
     * stop shuts it afterwards.
     */
    private val backend = TestBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun loadsAPageWithItsSections() = runBlocking<Unit> {
        val result = backend.clients.getMainApiClient().getPage("home", "sections.contents")
        // If the call ended as a failure, this cast throws and so fails the test.
        val page = (result as ApiResult.Success<*>).data as Page
        assertEquals(2, page.id)
        assertTrue(page.sections!!.isNotEmpty())
    }

    @Test
    fun a401MakesTheClientReauthorise() = runBlocking<Unit> {
        val profiles = backend.clients.getProfileApiClient()
        profiles.setActiveProfile(1, FirebaseToken(null))
        val before = backend.session.getUserResponse()!!.access_token
        // Calls the back end's test endpoint that expires issued tokens. The next profile call is
        // rejected, and the client has to get a new token before it succeeds.
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl + "_test/expire-tokens")
            .post(ByteArray(0).toRequestBody()).build()).execute().close()
        assertEquals(1, profiles.getCurrentProfile().data.id)
        assertNotEquals(before, backend.session.getUserResponse()!!.access_token)
    }

    /** A proxy's HTML error page, with its Retry-After as a date, still ends the call as a failure. */
    @Test
    fun anHtmlErrorPageEndsTheCallAsAFailureOfItsStatus() = runBlocking<Unit> {
        // Port 0 makes the OS pick a free port, which is read back from proxy.address.
        val proxy = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        proxy.createContext("/") { exchange ->
            val page = "<html><body>Bad gateway</body></html>".toByteArray()
            exchange.responseHeaders.add("Retry-After", "Wed, 21 Oct 2026 07:28:00 GMT")
            exchange.sendResponseHeaders(502, page.size.toLong())
            // use closes the response body, which ends the exchange.
            exchange.responseBody.use { it.write(page) }
        }
        proxy.start()
        try {
            val api = Retrofit.Builder().baseUrl("http://127.0.0.1:${proxy.address.port}/")
                .addCallAdapterFactory(ApiResultCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(serialization.ApiJson)).build()
                .create(auth.AuthApi::class.java)
            // withTimeout turns a call that never completes into a TimeoutCancellationException
            // instead of a stuck test.
            val result = withTimeout(10_000) { api.requestToken(OAuth2UserRequestBody.Builder("straume-tv", "", "", null).build()) }
            assertEquals(502, ((result as ApiResult.Failure<*>).error as HttpException).code())
        } finally {
            proxy.stop(0)
        }
    }
}
