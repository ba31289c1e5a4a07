/*
 * Drives ProfileRemoteDataSource against the local back end and reads the results through the
 * profile client of the back end's ApiClientProvider. The tests switch the active profile, and add
 * and then remove a favourite.
 */
package app.profile2

import app.playback.DispatcherProvider
import auth.TestBackend
import com.google.firebase.messaging.ShadowFirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [ShadowFirebaseMessaging::class],
    instrumentedPackages = ["com.google.firebase.messaging"])
class ProfileRemoteDataSourceTest {
    private val backend = TestBackend()
    /**
     * Main is mapped to Unconfined, so work the data source sends to the main dispatcher runs at
     * once on the calling thread.
     */
    private val dispatchers = object : DispatcherProvider {
        override fun defaultDispatcher() = Dispatchers.Default
        override fun io() = Dispatchers.IO
        override fun main() = Dispatchers.Unconfined
    }
    private val remote = ProfileRemoteDataSource(MainScope(), dispatchers, backend.clients)

    @After
    fun stop() = backend.stop()

    @Test
    fun changesTheActiveProfile() = runBlocking<Unit> {
        // Switching to 2 and then back to 1 shows that each call changed the back end, rather than
        // finding the profile already set.
        remote.setActiveProfile(2)
        assertEquals(2, backend.clients.getProfileApiClient().getCurrentProfile().data.id)
        remote.setActiveProfile(1)
        assertEquals(1, backend.clients.getProfileApiClient().getCurrentProfile().data.id)
    }

    @Test
    fun togglesAFavourite() = runBlocking<Unit> {
        remote.setActiveProfile(1)
        // An entry with isDeleted set counts as no favourite. Removal therefore passes whether the
        // list drops the entry or only flags it.
        suspend fun isFavourite() =
            remote.getFavoriteContentList(null, 1, 200).data.any { it.contentId == 203 && !it.isDeleted }
        assertEquals(203, remote.addFavoriteContent(203).contentId)
        assertTrue(isFavourite())
        remote.removeFavoriteContent(203)
        assertFalse(isFavourite())
    }
}
