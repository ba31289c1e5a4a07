package lv.lmt.straume

import android.app.ActivityManager
import android.app.AlarmManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import android.widget.TextView
import androidx.leanback.widget.VerticalGridView
import com.google.firebase.messaging.ShadowFirebaseMessaging
import app.dialog.TveBannerDialog
import lv.lmt.straume.activity.MainActivity
import lv.lmt.straume.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The settings menu (side menu item 999218) and the screens it opens, against the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowFirebaseMessaging::class], qualifiers = "w1920dp-h1080dp-television")
class SettingsTest : AppTestBase() {

    /** The user opens Settings, the last item of the side menu, and gets its menu cards. */
    private fun openSettings(): MainActivity {
        val main = startToMain()
        val menu = main.findViewById<VerticalGridView>(R.id.menu_vertical_grid)
        menu.findViewHolderForAdapterPosition(menu.adapter!!.itemCount - 1)!!.itemView.performClick()
        waitForText(main, main.getString(R.string.tech_info_restart))
        return main
    }

    /** Clicks the settings card titled [title]. */
    private fun openCard(main: MainActivity, title: Int) {
        val text = main.getString(title)
        val card = shown(main) { v -> v.hasOnClickListeners() && texts(v).contains(text) }
        card.performClick()
    }

    private fun waitForText(main: MainActivity, text: String): View =
        shown(main) { it is TextView && it.text?.toString()?.contains(text) == true }

    /** As waitFor, letting the main looper's clock run on, so that the grids' frames lay out. */
    private fun shown(main: MainActivity, test: (View) -> Boolean): View {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            find(main.window.decorView, test)?.let { return it }
            Thread.sleep(50)
        }
        return waitFor(main, test)
    }

    @Test
    fun settingsMenuShowsTheGeneralAndTechSupportItems() {
        val main = openSettings()
        print(main)
        val shown = texts(main.window.decorView)
        listOf(R.string.settings_subscription, R.string.tech_info_terms, R.string.tech_info_title,
            R.string.tech_info_clear_data, R.string.speedtest_process)
            .forEach { assertTrue(main.getString(it), shown.contains(main.getString(it))) }
    }

    /**
     * Settings > Subscription: the user's contracts from the stand-in, the first one's serial
     * number and connection date; clicking the second shows its own, and its packs, a card each.
     */
    @Test
    fun subscriptionShowsTheUsersContract() {
        val main = openSettings()
        openCard(main, R.string.settings_subscription)
        waitForText(main, main.getString(R.string.subscription_contract_nr, "1"))
        waitForText(main, "SN-TEST-0001")
        waitForText(main, "10.01.2022.")
        val second = main.getString(R.string.subscription_contract_nr, "2")
        shown(main) { v -> v.hasOnClickListeners() && texts(v).contains(second) }.performClick()
        waitForText(main, "SN-TEST-0002")
        waitForText(main, "15.03.2023.")
        assertEquals(null, find(main.window.decorView) { it is TextView && it.text.contains("SN-TEST-0001") })
        // The support phone keeps its own view beside the contract's details.
        assertEquals("+000 0000 0000", main.findViewById<TextView>(R.id.support_phone_nr_tv).text.toString())
        // Every pack, the one the contract subscribes (Movies) first with its connection date.
        val packs = main.findViewById<ViewGroup>(R.id.connected_packs_container)
        until { packs.childCount == 3 && texts(packs.getChildAt(0)) == listOf("Movies pack", "Connection date", "01.04.2023.", "Unlimited") }
        print(main)
        // Back, the settings menu shows its cards again, and the down key stays in its last row.
        main.onBackPressedDispatcher.onBackPressed()
        var card = waitForText(main, main.getString(R.string.tech_info_restart))
        while (!card.isFocusable) card = card.parent as View
        card.requestFocus()
        val menu = fragments(main.supportFragmentManager).filterIsInstance<lv.lmt.straume.fragment.TechInfoCategoryFragment>().first()
            .childFragmentManager.findFragmentById(R.id.tech_info_category_menu_row) as androidx.leanback.app.RowsSupportFragment
        assertTrue(menu.verticalGridView.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_DOWN)))
    }

    /** Without TVE auth the subscription's button opens account linking with the stand-in's code. */
    @Test
    fun subscriptionLinksTheTvAccountWithACode() {
        val main = openSettings()
        openCard(main, R.string.settings_subscription)
        shown(main) { it.id == R.id.merge_accounts_btn && it.hasOnClickListeners() }.performClick()
        // The code shows one character a box.
        shown(main) { it === main.window.decorView && texts(it).joinToString("").contains("ABC123") }
        print(main)
    }

    /** Settings > Tech info: the device's address from the stand-in; sending the tech log posts it. */
    @Test
    fun techInfoShowsTheAddressAndSendsTheTechLog() {
        val main = openSettings()
        openCard(main, R.string.tech_info_title)
        waitForText(main, "127.0.0.1")
        print(main)
        shown(main) { it.id == R.id.send_info_btn }.performClick()
        shown(main) { it === main.window.decorView &&
            java.net.URL(System.getProperty("straume.baseUrl") + "_test/logs").readText().contains("wifi_rssi") }
    }

    /** The TVE banner, due on the main screen by the stand-in's interval, links the account. */
    @Test
    fun tveBannerOpensAccountLinking() {
        val main = startToMain()
        var banner: TveBannerDialog? = null
        shown(main) { _ ->
            banner = main.supportFragmentManager.fragments.filterIsInstance<TveBannerDialog>().firstOrNull()
            banner?.dialog?.isShowing == true
        }
        find(banner!!.dialog!!.window!!.decorView) { it.id == R.id.tve_banner_link_btn }!!.performClick()
        shown(main) { it === main.window.decorView && texts(it).joinToString("").contains("ABC123") }
    }

    /** Settings > Restart: the confirmation's button schedules the splash and ends the process. */
    @Test
    fun restartSchedulesTheSplashAndExits() {
        val main = openSettings()
        openCard(main, R.string.tech_info_restart)
        val button = shown(main) { it.id == R.id.tech_info_confirm_start_btn }
        val exit = trapExit { button.performClick() }
        assertEquals(0, exit)
        val alarm = shadowOf(main.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(SplashActivity::class.java.name,
            shadowOf(alarm.operation).savedIntent.component!!.className)
    }

    /** Settings > Clear data: the confirmation's button stops the workers and wipes the app's data. */
    @Test
    fun clearDataWipesTheAppsData() {
        val main = openSettings()
        openCard(main, R.string.tech_info_clear_data)
        shown(main) { it.id == R.id.tech_info_confirm_start_btn }.performClick()
        assertTrue(shadowOf(main.getSystemService(ActivityManager::class.java)).isApplicationUserDataCleared)
        assertTrue(shadowOf(main.application).broadcastIntents.any { it.action == "stop_all_workers" })
    }

    /** Settings > Speed test: the download from the stand-in gives a speed. */
    @Test
    fun speedTestMeasuresTheDownload() {
        val main = openSettings()
        openCard(main, R.string.speedtest_process)
        shown(main) { it.id == R.id.speedtest_start_btn }.performClick()
        waitForText(main, main.getString(R.string.speedtest_result_speed, ""))
        print(main)
    }

    /** The download failing takes the user back to the settings with an error message. */
    @Test
    fun speedTestDownloadFailingShowsTheError() {
        val main = openSettings()
        openCard(main, R.string.speedtest_process)
        val start = shown(main) { it.id == R.id.speedtest_start_btn }
        java.net.URL(System.getProperty("straume.baseUrl") + "_test/fail?path=/files/&status=500")
            .openConnection().let { (it as java.net.HttpURLConnection).requestMethod = "POST"; it.inputStream.close() }
        start.performClick()
        val message = main.getString(R.string.tech_info_error_downloading)
        shown(main) { it === main.window.decorView && (texts(it).contains(message) ||
            ShadowToast.getLatestToast()?.let { t -> ShadowToast.getTextOfLatestToast() == message ||
                t.view?.let { v -> texts(v).contains(message) } == true } == true) }
        waitForText(main, main.getString(R.string.tech_info_restart))
    }

    /** Settings > My devices: the stand-in's devices; removing one, once confirmed, deletes it there. */
    @Test
    fun myDevicesListsAndRemovesADevice() {
        app.dialog.StraumeBaseDialog.dialogShown = false // one such dialog at a time, app-wide
        val main = openSettings()
        openCard(main, R.string.settings_devices)
        waitForText(main, "Living room TV")
        shown(main) { it is android.widget.Button && texts(it.parent as View).contains("Phone") }.performClick()
        val yes = dialogButton(main.getString(R.string.prompt_yes))
        assertEquals(listOf(main.getString(R.string.prompt_yes)), texts(yes))
        yes.performClick()
        until { BackendServer.deviceIds() == listOf(11) }
        until { find(main.window.decorView) { v -> v is TextView && v.text.toString() == "Phone" } == null }
    }

    /** Tech info's loader: the clock, the memory and the network type, refreshed periodically. */
    @Test
    fun techInfoLoaderShowsTheClockMemoryAndNetwork() {
        val main = openSettings()
        openCard(main, R.string.tech_info_title)
        waitForText(main, " MB")
        waitForText(main, main.getString(R.string.network_type_ethernet))
        shown(main) { it.id == R.id.time_tv && (it as TextView).text.matches(Regex("""\d\d\.\d\d\.\d{4}\. \d\d:\d\d:\d\d""")) }
        print(main)
    }

    /** With the TV linked, the subscription's button unlinks it after its confirmation. */
    @Test
    fun subscriptionUnlinksTheTv() {
        BackendServer.linkTvAccount()
        val main = openSettings()
        openCard(main, R.string.settings_subscription)
        waitForText(main, "t***r@example.test")
        shown(main) { it.id == R.id.merge_accounts_btn && it.hasOnClickListeners() }.performClick()
        dialogButton(main.getString(R.string.label_unlink_tv)).performClick()
        until { !BackendServer.hasTveAuth() }
        // The screen turns to the unlinked state: no account shows and the button links again.
        val button = shown(main) { it.id == R.id.merge_accounts_btn && it.hasOnClickListeners() }
        assertEquals(null, find(main.window.decorView) { it is TextView && it.text.contains("t***r@") })
        button.performClick()
        shown(main) { it === main.window.decorView && texts(it).joinToString("").contains("ABC123") }
    }

    /** The web side links the accounts with the shown code: the socket's event leaves the code screen. */
    @Test
    fun processedTveCodeReturnsToTheLinkedSubscription() {
        val main = openSettings()
        openCard(main, R.string.settings_subscription)
        shown(main) { it.id == R.id.merge_accounts_btn && it.hasOnClickListeners() }.performClick()
        shown(main) { it === main.window.decorView && texts(it).joinToString("").contains("ABC123") }
        BackendServer.linkTvAccount()
        val component = (main.application as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.di2.SingletonC
        app.pusher.ProfileChannelListener(component.pusherWebSocketClient())
            .onEvent(com.pusher.client.channel.PusherEvent("UserTveCodeProcessed", "private-profile_1", null, "{}"))
        waitForText(main, "t***r@example.test")
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_nav_fragment)!!.childFragmentManager
            .primaryNavigationFragment is lv.lmt.straume.fragment.SubscriptionFragment)
    }

    /** The clickable view of a showing dialog whose title starts with [text]. */
    private fun dialogButton(text: String): View {
        var button: View? = null
        until {
            button = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { d ->
                find(d.window!!.decorView) { v -> v.hasOnClickListeners() && texts(v).any { it.startsWith(text) } }
            }
            button != null
        }
        return button!!
    }

    /** Runs [block], which is to call System.exit, and returns the status it asked for. */
    @Suppress("DEPRECATION")
    private fun trapExit(block: () -> Unit): Int? {
        class Exit(val status: Int) : SecurityException()
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkExit(status: Int) = throw Exit(status)
        })
        try {
            block()
        } catch (e: Exit) {
            return e.status
        } finally {
            System.setSecurityManager(previous)
        }
        return null
    }
}
