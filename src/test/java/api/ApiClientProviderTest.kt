package api

import com.google.firebase.messaging.ShadowFirebaseMessaging
import auth.TestBackend
import kotlinx.coroutines.runBlocking
import lv.lmt.straume.common.api.model.Page
import lv.lmt.straume.common.model.FirebaseToken
import network.ApiResult
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class],
    instrumentedPackages = ["com.google.firebase.messaging"])
class ApiClientProviderTest {
    private val backend = TestBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun loadsAPageWithItsSections() = runBlocking<Unit> {
        val result = backend.clients.getMainApiClient().getPage("home", "sections.contents")
        val page = (result as ApiResult.Success<*>).data as Page
        assertEquals(2, page.id)
        assertTrue(page.sections!!.isNotEmpty())
    }

    @Test
    fun a401MakesTheClientReauthorise() = runBlocking<Unit> {
        val profiles = backend.clients.getProfileApiClient()
        profiles.setActiveProfile(1, FirebaseToken(null))
        val before = backend.session.getUserResponse()!!.access_token
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl + "_test/expire-tokens")
            .post(ByteArray(0).toRequestBody()).build()).execute().close()
        assertEquals(1, profiles.getCurrentProfile().data.id)
        assertNotEquals(before, backend.session.getUserResponse()!!.access_token)
    }
}
