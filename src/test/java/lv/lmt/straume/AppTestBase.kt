package lv.lmt.straume

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import androidx.recyclerview.widget.RecyclerView
import lv.lmt.straume.activity.LoginActivity
import lv.lmt.straume.activity.MainActivity
import lv.lmt.straume.activity.SplashActivity
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer

/**
 * What the app's tests share: the back-end stand-in on a free port named to the app, the device
 * pieces the JVM lacks (an in-memory AndroidKeyStore; Firebase messaging is shadowed by each test
 * class's @Config), and the app's start up to its main screen, driven as a user would.
 * Subclasses carry @RunWith(RobolectricTestRunner), @LazyApplication(ON) and
 * @Config(shadows = [ShadowFirebaseMessaging::class]).
 */
abstract class AppTestBase {
    companion object {
        /** The Pusher stand-in's host in this JVM: a loopback address of the run's own, port 443 (the client's wss port). */
        val pusherHost: String = System.getProperty("stubs.pusherHost")
            ?: ("127." + (1..3).joinToString(".") { "${(1..254).random()}" }).also { System.setProperty("stubs.pusherHost", it) }

        init {
            // The client's TLS trust is built once a JVM (Conscrypt under Robolectric), whichever test
            // sandbox opens the first TLS connection: the stand-in's certificate, one a JVM, is
            // trusted from the start.
            System.setProperty("javax.net.ssl.trustStore", stubs.backend.PusherServer.prepare(pusherHost))
            System.setProperty("javax.net.ssl.trustStorePassword", "stand-in")
        }
    }

    @Before
    fun startBackend() {
        FakeAndroidKeyStore.install()
        org.robolectric.shadows.ShadowLog.stream = System.out
        // The app logs uncaught exceptions and hands them on to this one, which shows them.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace(System.out) }
        System.setProperty("straume.baseUrl", "http://127.0.0.1:${BackendServer.start(0)}/")
    }

    @After
    fun stopBackend() = BackendServer.stop()

    /**
     * Splash, login, the first profile (or the one at [profile]), then the main screen once the home
     * page shows its rows. With [touch] the profile is picked by [tap], as a finger picks it.
     */
    protected fun startToMain(show: Boolean = false, profile: Int = 0, touch: Boolean = false): MainActivity {
        // A device names the app's process after its package; Robolectric leaves the application's
        // processName unset with this manifest (its application-level meta-data), and WorkManager
        // then takes the app for a secondary process and runs no work.
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        if (app.applicationInfo.processName == null) app.applicationInfo.processName = app.packageName
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        if (show) print(splash)
        shadowOf(splash.binding.videoView).onCompletionListener.onCompletion(null)
        val login = next(splash, LoginActivity::class.java)
        // Two profiles in the stand-in's data: the user picks the first (or the one at [profile]).
        val profiles = waitFor(login) { it is RecyclerView && it.childCount > profile } as RecyclerView
        if (show) print(login)
        val card = find(profiles.getChildAt(profile)) { it.hasOnClickListeners() }!!
        if (touch) tap(login, card) else card.performClick()
        val main = next(login, MainActivity::class.java)
        // The home page: its rows of cards, from the stand-in's data.
        waitFor(main) { it is androidx.leanback.widget.HorizontalGridView && it.childCount > 0 }
        if (show) print(main)
        return main
    }

    /** Clicks card [index] of the row titled [title] of [main]'s page, scrolling the row to it; returns the card. */
    protected fun clickCard(main: Activity, title: String, index: Int = 0): View {
        var holder: View = waitFor(main) { it is TextView && it.text?.toString() == title }
        var row: View? = null
        while (row == null) {
            holder = holder.parent as View
            row = find(holder) { it is HorizontalGridView && it.childCount > 0 }
        }
        val grid = row as HorizontalGridView
        var card: View? = null
        until("card $index of $title is not shown") {
            card = grid.findViewHolderForAdapterPosition(index)?.itemView
            if (card == null) grid.scrollToPosition(index)
            card != null
        }
        (find(card!!) { it.hasOnClickListeners() } ?: card!!).performClick()
        return card!!
    }

    /** Every fragment under [manager], each followed by those of its child managers. */
    protected fun fragments(manager: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** A finger's tap at the middle of [view], through [activity]'s window as the screen delivers it. */
    protected fun tap(activity: Activity, view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The device is on a validated network: WorkManager's CONNECTED constraint (the sync's) holds. */
    protected fun validatedNetwork() {
        val cm = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * The next WorkManager is this test's app's own: the library keeps its instance in a static,
     * which another test may have left behind with its own sync state.
     */
    protected fun freshWorkManager() {
        for (name in listOf("sDefaultInstance", "sDelegatedInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /** The next emergency sync to finish that is not one of [seen]; with [ask], asked for here as the guide asks. */
    protected fun emergencySync(main: Activity, ask: Boolean, vararg seen: java.util.UUID): androidx.work.WorkInfo {
        if (ask) main.sendBroadcast(android.content.Intent("emergency_sync"))
        var info: androidx.work.WorkInfo? = null
        until("the emergency sync did not finish", 150_000) {
            info = androidx.work.WorkManager.getInstance(main).getWorkInfosByTag("emergency_sync_tag").get()
                .firstOrNull { it.state.isFinished && it.id !in seen }
            info != null
        }
        return info!!
    }

    /** The activity [from] starts next, once it has asked for it, created and resumed. */
    protected fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val intent: Intent? = shadowOf(from).peekNextStartedActivity()
            if (intent?.component?.className == cls.name) {
                shadowOf(from).nextStartedActivity
                return Robolectric.buildActivity(cls, intent).setup().get()
            }
            Thread.sleep(50)
        }
        fail("${from.javaClass.simpleName} did not start ${cls.simpleName}")
        throw AssertionError()
    }

    /** Runs the main looper until [test] holds; fails with [what] after [timeoutMs]. */
    protected fun until(what: String = "timed out", timeoutMs: Long = 20_000, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!test()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError(what)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** The first visible view of [activity] that passes [test], waiting for it to show. */
    protected fun waitFor(activity: Activity, test: (View) -> Boolean): View {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            find(activity.window.decorView, test)?.let { return it }
            Thread.sleep(50)
        }
        print(activity)
        throw AssertionError("${activity.javaClass.simpleName} did not show the view")
    }

    protected fun find(view: View, test: (View) -> Boolean): View? = when {
        view.visibility == View.VISIBLE && test(view) -> view
        view is ViewGroup && view.visibility == View.VISIBLE ->
            (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    protected fun print(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("   $it") }
    }

    /** The texts of the visible text views under [view], in layout order. */
    protected fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
