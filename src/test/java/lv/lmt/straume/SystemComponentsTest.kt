package lv.lmt.straume

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.tv.TvContract
import android.media.tv.TvInputInfo
import android.os.Looper
import android.view.KeyEvent
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import app.di2.SingletonC
import app.launcher.PreviewDeletedIdsProvider
import app.launcher.WatchNextDeletedIdsProvider
import app.tvinput.SimpleSessionImpl
import com.google.firebase.messaging.ShadowFirebaseMessaging
import dagger.hilt.internal.GeneratedComponentManager
import lv.lmt.straume.tvinput.StraumeTVInputService
import lv.lmt.straume.worker.CompatibilityRecommendationsWorker
import lv.lmt.straume.worker.RecommendationsWorker
import lv.lmt.straume.tvinput.StraumeTVInputSetupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/**
 * The components the system starts, not the main screen: the TV input service and its setup,
 * the launcher's "removed from home" receiver and the remote-key receiver, each started as the
 * system would, against the stand-in and a TV provider on the device.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowFirebaseMessaging::class])
class SystemComponentsTest : AppTestBase() {
    private val app get() = ApplicationProvider.getApplicationContext<Context>()
    private val resolver get() = app.contentResolver

    @Before
    fun tvProvider() {
        Robolectric.setupContentProvider(FakeTvProvider::class.java, TvContract.AUTHORITY)
    }

    private fun count(uri: android.net.Uri) = resolver.query(uri, null, null, null, null)!!.use { it.count }

    private fun titles(uri: android.net.Uri) = resolver.query(uri, arrayOf("title"), null, null, null)!!
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    /** The system TV app starts the setup; "add channels" registers the stand-in's channels. */
    private fun addChannels(): StraumeTVInputSetupActivity {
        val intent = Intent(app, StraumeTVInputSetupActivity::class.java).putExtra(TvInputInfo.EXTRA_INPUT_ID, "input")
        val setup = Robolectric.buildActivity(StraumeTVInputSetupActivity::class.java, intent).setup().get()
        (waitFor(setup) { it is Button } as Button).performClick()
        until("the setup did not finish") { setup.isFinishing }
        return setup
    }

    @Test
    fun tvInputSetupAddsTheChannels() {
        startToMain()
        addChannels()
        assertEquals("6 channels added", ShadowToast.getTextOfLatestToast())
        assertEquals(6, count(TvContract.buildChannelsUriForInput("input")))
    }

    @Test
    fun tvInputSetupSaysSoWhenTheChannelsFailToLoad() {
        // The system TV app starts the setup while the app is not running; the back end fails.
        post("/_test/fail?path=/api/v1/tv-channels&status=500&count=5")
        addChannels()
        assertEquals("Live channels setup completed with error", ShadowToast.getTextOfLatestToast())
        assertEquals(0, count(TvContract.buildChannelsUriForInput("input")))
    }

    @Test
    fun tvInputSessionTunesToTheChannelInTheProviderData() {
        startToMain()
        val channel = resolver.insert(TvContract.Channels.CONTENT_URI, ContentValues().apply {
            put(TvContract.Channels.COLUMN_INPUT_ID, "input")
            put(TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA, "102")
        })!!
        val service = Robolectric.buildService(StraumeTVInputService::class.java).create().get()
        val session = service.onCreateSession("input") as SimpleSessionImpl
        // The system hands the session its surface before the stream resolves.
        val surface = android.view.Surface(android.graphics.SurfaceTexture(0))
        session.onSetSurface(surface)
        assertTrue(session.onTune(channel))
        assertEquals(102, SimpleSessionImpl.currentChannelId)
        // The stand-in's streaming source for the channel reaches a new player, which draws on it.
        until("no player for the channel") { session.playerController != null }
        assertSame(surface, session.playerController!!.surface)
        session.onRelease()
    }

    /** WorkManager runs [worker] once, as it runs the app's scheduled work, to success. */
    private fun runWorker(worker: Class<out androidx.work.ListenableWorker>) {
        val work = androidx.work.OneTimeWorkRequest.Builder(worker).build()
        // WorkManager outlives a test's application: set it up afresh with this application's
        // configuration (its worker factory), as WorkManager's own test helper does.
        val config = (app as androidx.work.Configuration.Provider).workManagerConfiguration
        androidx.work.impl.WorkManagerImpl.setDelegate(androidx.work.impl.WorkManagerImpl(app, config,
            androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor(config.taskExecutor)))
        val workManager = androidx.work.WorkManager.getInstance(app)
        workManager.enqueue(work)
        until("the work did not run") { workManager.getWorkInfoById(work.id).get()?.state?.isFinished == true }
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(work.id).get()!!.state)
    }

    /** WorkManager runs the launcher's recommendations (scheduled at boot every 30 minutes). */
    @Test
    fun recommendationsWorkerPublishesTheLauncherPageAsPreviewChannels() {
        startToMain()
        runWorker(RecommendationsWorker::class.java)
        val channels = resolver.query(TvContract.Channels.CONTENT_URI, arrayOf(TvContract.Channels.COLUMN_DISPLAY_NAME),
            "${TvContract.Channels.COLUMN_TYPE} = ?", arrayOf(TvContract.Channels.TYPE_PREVIEW), null)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        assertEquals(listOf("Recommended"), channels)
        // One programme for each of the section's contents.
        assertEquals(listOf("Night Signal", "Harbour Town", "Paper Moons", "Channel One"), titles(TvContract.PreviewPrograms.CONTENT_URI))
        // And the profile's unfinished film in the Watch Next row (its episode has no launcher card).
        until("no Watch Next programme") { titles(TvContract.WatchNextPrograms.CONTENT_URI) == listOf("The Long Road") }
    }

    /** Launchers before Android 8 get the recommendations as notification cards instead. */
    @Test
    fun compatibilityRecommendationsPostTheRecommendationCards() {
        startToMain()
        runWorker(CompatibilityRecommendationsWorker::class.java)
        val cards = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications
        assertEquals(listOf("Night Signal", "Harbour Town", "Paper Moons", "Channel One"),
            cards.map { it.extras.getString(android.app.Notification.EXTRA_TITLE) })
    }

    /** The launcher says the user removed a preview and a Watch Next programme from home. */
    @Test
    fun launcherReceiverRemovesTheProgrammesAndKeepsTheirContentIds() {
        fun removed(table: android.net.Uri, action: String, extra: String, contentId: String) {
            val row = resolver.insert(table, ContentValues().apply {
                put(TvContract.PreviewPrograms.COLUMN_CHANNEL_ID, 1L)
                put(TvContract.PreviewPrograms.COLUMN_CONTENT_ID, contentId)
            })!!
            app.sendBroadcast(Intent("android.media.tv.action.$action").setPackage(app.packageName)
                .putExtra("android.media.tv.extra.$extra", android.content.ContentUris.parseId(row)))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(0, count(table))
        }
        removed(TvContract.PreviewPrograms.CONTENT_URI, "PREVIEW_PROGRAM_BROWSABLE_DISABLED", "PREVIEW_PROGRAM_ID", "501")
        removed(TvContract.WatchNextPrograms.CONTENT_URI, "WATCH_NEXT_PROGRAM_BROWSABLE_DISABLED", "WATCH_NEXT_PROGRAM_ID", "502")
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as SingletonC
        assertEquals(listOf(501L), PreviewDeletedIdsProvider(component.channelPreferences()).invoke())
        assertEquals(listOf(502L), WatchNextDeletedIdsProvider(component.channelPreferences()).invoke())
    }

    @Test
    fun keyReceiverOpensLiveChannelsOnKeyUp() {
        val liveChannels = ComponentName("com.google.android.tv", "com.google.android.tv.Main")
        shadowOf(app.packageManager).run {
            addActivityIfNotPresent(liveChannels)
            addIntentFilterForActivity(liveChannels, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        app.sendBroadcast(Intent(Intent.ACTION_GLOBAL_BUTTON).setPackage(app.packageName)
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_TV)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(liveChannels, shadowOf(app as android.app.Application).nextStartedActivity?.component)
    }

    private fun post(path: String) {
        val base = System.getProperty("straume.baseUrl").trimEnd('/')
        (URL(base + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; outputStream.close(); responseCode; disconnect()
        }
    }
}
