package lv.lmt.straume

import android.view.View
import android.widget.TextView
import com.google.firebase.messaging.ShadowFirebaseMessaging
import lv.lmt.straume.activity.MainActivity
import lv.lmt.straume.model.DestinationData
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The TV guide, recordings, reminders and the background sync, from the main screen against the
 * back-end stand-in: the guide's empty store asks for the emergency sync (BootUpReceiver, then
 * SyncWorker through the app's WorkerFactory), which fills it from the stand-in's EPG.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowFirebaseMessaging::class])
class GuideAndRecordsTest : AppTestBase() {

    /** The device is on a validated network: WorkManager's CONNECTED constraint holds. */
    @Before
    fun validatedNetwork() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Each test's app gets its own WorkManager (the library keeps its instance in a static). */
    @org.junit.After
    fun forgetWorkManager() {
        androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication()).apply {
            cancelAllWork().result.get()
            pruneWork().result.get()
        }
        for (name in listOf("sDefaultInstance", "sDelegatedInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /** The side menu's page ids: the guide (117) and My records (999745). */
    private fun open(main: MainActivity, pageId: Int) =
        main.mainViewModel.selectPage(DestinationData(pageId = pageId, shouldDelay = false, shouldFocus = true))

    /** A visible text, waiting up to [seconds] (the first full sync takes a while). */
    private fun text(main: MainActivity, value: String, seconds: Int = 20): View {
        repeat(seconds / 20) { runCatching { return waitFor(main) { it is TextView && it.text?.toString() == value } } }
        return waitFor(main) { it is TextView && it.text?.toString() == value }
    }

    private fun fragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private inline fun <reified T> fragment(main: MainActivity): T =
        fragments(main.supportFragmentManager).filterIsInstance<T>().first()

    @Test
    fun theGuideShowsTheStandInsProgrammesAfterTheSync() {
        val main = startToMain()
        open(main, 117)
        waitFor(main) { it is lv.lmt.straume.epg.ProgramGrid }
        val guide = fragment<lv.lmt.straume.fragment.epg.EPGCategoryFragment>(main)
        // The empty store asks for the emergency sync; its programmes fill the channels' rows.
        val deadline = System.currentTimeMillis() + 150_000
        fun row(channel: Int) = guide.programTableAdapter.cardAdapters.firstOrNull { it.channelId == channel }?.cards?.map { it.title }.orEmpty()
        while (System.currentTimeMillis() < deadline && "Daily News" !in row(101)) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(200)
        }
        assertTrue(row(101).containsAll(listOf("Morning Show", "Daily News", "Evening Film")))
        assertTrue(row(102).contains("Weather"))
    }

    /** The finished emergency sync this test asked for. */
    private fun emergencySync(main: MainActivity): androidx.work.WorkInfo {
        val deadline = System.currentTimeMillis() + 150_000
        while (System.currentTimeMillis() < deadline) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            androidx.work.WorkManager.getInstance(main).getWorkInfosByTag("emergency_sync_tag").get()
                .firstOrNull { it.state.isFinished }?.let { return it }
            Thread.sleep(200)
        }
        throw AssertionError("the emergency sync did not finish")
    }


    @Test
    fun myRecordsOpenWithTheirRecordedAndPlannedTabs() {
        val main = startToMain()
        open(main, 999745)
        text(main, "Recorded records tab title")
        text(main, "Planned records tab title")
    }

    @Test
    fun remindersOpenFromTheSideNavigation() {
        val main = startToMain()
        fragment<lv.lmt.straume.fragment.MenuNavFragment>(main).navController.navigate(R.id.remindersFragment)
        text(main, "Reminders dialog fragment title")
    }
}
