package lv.lmt.straume

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ErrorDialogFragment
import com.google.firebase.messaging.ShadowFirebaseMessaging
import lv.lmt.straume.activity.LoginActivity
import lv.lmt.straume.activity.MainActivity
import lv.lmt.straume.activity.PlayerActivity
import lv.lmt.straume.activity.SplashActivity
import lv.lmt.straume.common.api.model.StraumeApiError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import lv.lmt.straume.common.api.model.AccessRightsCheckError
import lv.lmt.straume.common.model.AccessRightsCheckResult
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.backend.PusherServer

/**
 * Errors, logging and deep links, from the app's start against the back-end stand-in: the status
 * check's server error dialog, the error codes' dialogs and the 401 logout, the log entries the
 * errors leave on the log API, the links the app is opened with, and the real-time events the back
 * end sends through the Pusher stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowFirebaseMessaging::class])
class ErrorsAndLinksTest : AppTestBase() {

    private fun splash(uri: String? = null): SplashActivity {
        val intent = Intent(Intent.ACTION_VIEW, uri?.let(Uri::parse))
            .setClassName("lv.lmt.straume", SplashActivity::class.java.name)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    private fun waitDialog(a: FragmentActivity): DialogFragment {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            a.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no dialog on ${a.javaClass.simpleName}")
    }

    private fun idleUntil(ms: Long = 20_000, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** The back end's heartbeat fails: the status check shows the server error dialog. */
    @Test
    fun aFailingStatusCheckShowsTheServerErrorDialog() {
        val splash = splash()
        BackendServer.failNext("/api/v1/monitoring/heartbeat", 503, null, 1)
        splash.appStatusViewModel.checkStatus()
        assertTrue(waitDialog(splash) is ErrorDialogFragment)
    }

    /**
     * A newer build on the back end: after the clip the splash shows the update prompt's texts, with
     * the postpone button only while the update is not mandatory; postponing goes on to the login.
     */
    @Test
    fun aNewerBuildShowsTheUpdatePromptWithItsTexts() {
        for (mandatory in listOf(false, true)) {
            BackendServer.releaseBuild(533, mandatory)
            val splash = splash()
            shadowOf(splash.binding.videoView).onCompletionListener.onCompletion(null)
            val prompt = waitDialog(splash) as app.dialog.UpdatePromptDialog
            val postpone = if (mandatory) listOf() else listOf("Later")
            assertEquals(listOf("App update", "A new version of the app is available.", "Update") + postpone,
                texts(prompt.requireView()))
            if (!mandatory) {
                prompt.binding.secondaryButton.performClick()
                next(splash, LoginActivity::class.java)
            }
        }
    }

    /**
     * Each error code's dialog (none for 8), a 401 that signs the user out without one, and no
     * network that returns to the login.
     */
    @Test
    fun errorCodesShowTheirDialogs401LogsOutAndNoNetworkGoesToLogin() {
        val splash = splash()
        for (code in listOf(500, 4202, 433, -135, 8, 401)) {
            splash.appStatusViewModel.handleError(StraumeApiError(title = "Failure $code", code = code))
            idleUntil(2000) { splash.supportFragmentManager.fragments.any { it is DialogFragment } }
            val dialog = splash.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull()
            if (code == 8 || code == 401) assertNull(dialog) else {
                assertTrue(dialog is ErrorDialogFragment)
                assertEquals("Failure $code", dialog!!.requireArguments().getString("message"))
                dialog.dismissNow()
            }
        }
        val app = (splash.application as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.di2.SingletonC
        assertNull(app.userLocalDataSource().user)
        // No network: back to the login.
        splash.appStatusViewModel.handleError(exceptions.NoInternet())
        idleUntil(3000) { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }

    /**
     * Real failures of a plainly typed call (a section's grid): the server's 500 shows the server
     * error dialog; a 401 the re-signing can't get past (a third one) signs the user out and the
     * login screen opens.
     */
    @Test
    fun aFailingGridShowsTheServerErrorAndARefusedOneSignsOut() {
        val main = startToMain()
        val grid = lv.lmt.straume.model.ClickableModel(lv.lmt.straume.model.MoreContent(1103, "Action",
            lv.lmt.straume.common.api.model.section.Section.Layout.VERTICAL), "2")
        // The user closes the TV Everywhere banner first: no error dialog shows over another dialog.
        main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissNow() }
        BackendServer.failNext("/api/v1/sections/1103/contents", 500, null, 1)
        main.baseViewModel.clickableEvents.postValue(app.util2.OneShot(grid))
        idleUntil { main.supportFragmentManager.fragments.any { it is ErrorDialogFragment } }
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<ErrorDialogFragment>().single()
        assertEquals("Injected failure 500", dialog.requireArguments().getString("message"))
        dialog.dismissNow()
        BackendServer.failNext("/api/v1/sections/1103/contents", 401, null, 3)
        main.baseViewModel.clickableEvents.postValue(app.util2.OneShot(grid))
        val app = (main.application as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.di2.SingletonC
        assertTrue(idleUntil { app.userLocalDataSource().user == null })
        assertTrue(idleUntil { shadowOf(main).nextStartedActivity?.component?.className == LoginActivity::class.java.name })
    }

    /** Content the user's packs don't cover: the TV-pack offer, or the missing-rights dialog. */
    @Test
    fun accessErrorsOpenTheTvPackOrMissingRightsDialog() {
        val splash = splash()
        for (status in listOf(AccessRightsCheckResult.Status.TV_PACK, AccessRightsCheckResult.Status.COUNTRY)) {
            splash.appStatusViewModel.handleError(AccessRightsCheckError(501, AccessRightsCheckResult(status, listOf("SPORT"))))
            val dialog = waitDialog(splash)
            val expected = if (status == AccessRightsCheckResult.Status.TV_PACK) app.dialog.TvPackDialog::class.java
                else app.dialog.MissingRightsDialog::class.java
            assertEquals(expected, dialog.javaClass)
            dialog.dismissNow()
        }
    }

    /**
     * The errors the user meets reach the log API once enough are queued, and Crashlytics' log
     * through the Timber tree the start plants.
     */
    @Test
    fun errorsAreSentToTheLogApiAndCrashlytics() {
        // The start's settings fetch fails once: the failure is reported, not thrown.
        BackendServer.failNext("/api/v1/configs", 500, null, 1)
        val splash = splash()
        var n = 0
        assertTrue(idleUntil(60_000) {
            if (n++ % 10 == 0) splash.appStatusViewModel.handleError(StraumeApiError(title = "Logged failure", code = 500))
            java.net.URL(BackendServer.baseUrl() + "/_test/logs").readText().contains("Logged failure")
        })
        val crashlytics = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
        assertTrue(idleUntil(5000) { crashlytics.logLines.any { it.contains("Logged failure") } })
        assertTrue(crashlytics.logLines.any { it.contains("Error synchronizing settings from API!") })
    }

    /**
     * The links the app is opened with reach the main screen (or the player) as its extras; a
     * film's or VOD's link opens its details there.
     */
    @Test
    fun deepLinksOpenTheirContentOnTheMainScreen() {
        val links = listOf(
            "straume://tv.example/category?id=home" to "{openedPageIdExtraKey=home}",
            "player://player.example/movie?id=201" to "{content_id=201, content_type=content_type_movie, page_id=home}",
            "player://player.example/vod?id=601" to "{content_id=601, content_type=content_type_vod, page_id=home}",
            "player://player.example/series?series_id=5" to "{content_id=5, content_type=content_type_series, page_id=home}",
            "straume://deeplink.example/episode?episode_id=7&series_id=5" to
                "{content_id=5, content_type=content_type_series, custom_episode_id=7, page_id=home}",
            "player://player.example/channel?id=101" to
                "{CONTENT_ID_EXTRA=101, CONTENT_TYPE_EXTRA=TvChannel, IS_FROM_LAUNCHER=true, PAGE_SLUG_EXTRA=117}")
        for ((link, extras) in links) {
            val splash = splash(link)
            shadowOf(splash.binding.videoView).onCompletionListener.onCompletion(null)
            val login = next(splash, LoginActivity::class.java)
            // The first time the user picks a profile; later the login goes on with the active one.
            idleUntil {
                shadowOf(login).peekNextStartedActivity() != null ||
                    find(login.window.decorView) { it is RecyclerView && it.childCount > 0 } != null
            }
            if (shadowOf(login).peekNextStartedActivity() == null) {
                val profiles = find(login.window.decorView) { it is RecyclerView && it.childCount > 0 } as RecyclerView
                find(profiles.getChildAt(0)) { it.hasOnClickListeners() }!!.performClick()
            }
            idleUntil { shadowOf(login).peekNextStartedActivity() != null }
            val intent = shadowOf(login).nextStartedActivity
            val target = if (link.contains("channel")) PlayerActivity::class.java else MainActivity::class.java
            assertEquals(link, target.name, intent.component?.className)
            assertEquals(link, extras, intent.extras!!.keySet().sorted().associateWith { intent.extras!!.get(it) }.toString())
            val title = when {
                "/movie?" in link -> "The Long Road"
                "/vod?" in link -> "Choir Recital"
                else -> null
            }
            if (title != null) {
                // The main screen opens the film's or VOD's details, as a click on its card does.
                val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
                assertTrue(idleUntil { main.findNavController(R.id.main_nav_fragment).currentDestination?.id == R.id.videoDetailsFragment })
                val details = main.supportFragmentManager.findFragmentById(R.id.main_nav_fragment)!!.childFragmentManager.fragments.single()
                assertTrue(idleUntil { details.view?.let { texts(it).contains(title) } == true })
                main.finish()
            }
            login.finish(); splash.finish()
        }
    }

    /** The player follows the HDMI audio plug: the system's plug broadcasts set its HDMI state. */
    @Test
    fun thePlayerFollowsTheHdmiAudioPlug() {
        val main = startToMain()
        waitFor(main) { it.hasOnClickListeners() && texts(it).contains("Channel One") }.performClick()
        val player = next(main, PlayerActivity::class.java)
        for ((plugged, state) in listOf(1 to app.player.HdmiStates.CONNECTED, 0 to app.player.HdmiStates.DISCONNECTED)) {
            player.sendBroadcast(Intent(android.media.AudioManager.ACTION_HDMI_AUDIO_PLUG)
                .putExtra(android.media.AudioManager.EXTRA_AUDIO_PLUG_STATE, plugged))
            assertTrue(idleUntil(5000) { player.playerController.hdmiState == state })
        }
    }

    @After
    fun stopPusher() {
        PusherServer.shutdown()
        listOf("straume.pusherHost", "straume.pusherKey").forEach(System::clearProperty)
    }

    /** A call to the back end as another device of the same user. */
    private fun asOtherDevice(method: String, path: String, body: String, token: String? = null): String {
        val c = java.net.URL(BackendServer.baseUrl() + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = method
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        if (token != null) c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readText()
    }

    /** The main screen on the profile at [profile], subscribed to the profile's channel on the Pusher stand-in. */
    private fun startToMainWithPusher(profile: Int): MainActivity {
        // The client connects with TLS to the host's port 443 (AppTestBase trusts its certificate).
        PusherServer.launch(pusherHost, 443)
        System.setProperty("straume.pusherHost", pusherHost)
        System.setProperty("straume.pusherKey", PusherServer.key())
        val main = startToMain(profile = profile)
        until("the profile's channel was not subscribed") { PusherServer.subscribed("private-profile_${profile + 1}") }
        return main
    }

    /** Another device of the same user signs in: its access token. */
    private fun otherDeviceToken(): String {
        val login = """{"grant_type":"password","username":"test.user@example.test","password":"secret"}"""
        return com.google.gson.JsonParser.parseString(asOtherDevice("POST", "/oauth/token", login))
            .asJsonObject["access_token"].asString
    }

    /** A profile renamed on another device: the back end's event reaches the profile page over Pusher. */
    @Test
    fun aProfileRenamedElsewhereShowsOnTheProfilePage() {
        val main = startToMainWithPusher(0)
        main.findNavController(R.id.main_nav_fragment).navigate(R.id.profileFragment)
        waitFor(main) { it is android.widget.TextView && it.text.toString() == "Kids" }
        asOtherDevice("PUT", "/api/v1/profile/2", """{"name":"Teens"}""", otherDeviceToken())
        waitFor(main) { it is android.widget.TextView && it.text.toString() == "Teens" }
    }

    /** The profile in use deleted on another device: the back end's event sends the TV to the login screen. */
    @Test
    fun theActiveProfileDeletedElsewhereOpensTheLogin() {
        val main = startToMainWithPusher(1)
        assertEquals(2, BackendServer.activeProfileId())
        asOtherDevice("DELETE", "/api/v1/profile/2", "", otherDeviceToken())
        assertTrue(idleUntil { shadowOf(main).nextStartedActivity?.component?.className == LoginActivity::class.java.name })
    }
}
