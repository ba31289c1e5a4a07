/*
 * Checks AuthDataSource's anonymous device login against the local back end. The first
 * authorizeWithSession gets a bearer token and stores it in the session, and a second call returns
 * the same access token. After resetAuthSession, a renewal yields new tokens, and the spent
 * refresh token is refused.
 */
package auth

import com.google.firebase.messaging.ShadowFirebaseMessaging
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class],
    instrumentedPackages = ["com.google.firebase.messaging"])
class AuthDataSourceTest {
    private val backend = TestBackend()

    @After
    fun stop() = backend.stop()

    @Test
    fun anonymousDeviceLoginIsStoredAndReused() = runBlocking<Unit> {
        val token = backend.auth.authorizeWithSession()
        assertEquals("Bearer", token.token_type)
        assertTrue(token.isValid())
        assertEquals(token, backend.session.getUserResponse())
        // An equal access token shows that the second call reused the stored login instead of
        // logging in again.
        assertEquals(token.access_token, backend.auth.authorizeWithSession().access_token)
    }

    @Test
    fun staleTokenIsRefreshed() = runBlocking<Unit> {
        val first = backend.auth.authorizeWithSession()
        backend.auth.resetAuthSession()
        val renewed = backend.auth.authorizeWithSession()
        assertNotEquals(first.access_token, renewed.access_token)
        assertNotEquals(first.refresh_token, renewed.refresh_token)
        assertTrue(renewed.isValid())
        // The old refresh token was spent on the renewal.
        assertThrows(Exception::class.java) {
            // runBlocking is used inside the lambda because assertThrows takes a plain function,
            // not a suspend one.
            runBlocking { backend.auth.renewUserWithRefreshToken(first.refresh_token!!) }
        }
    }
}
