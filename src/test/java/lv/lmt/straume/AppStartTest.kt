package lv.lmt.straume

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lv.lmt.straume.activity.LoginActivity
import lv.lmt.straume.activity.MainActivity
import lv.lmt.straume.activity.SplashActivity
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import com.google.firebase.messaging.ShadowFirebaseMessaging
import stubs.backend.BackendServer

/**
 * The app's start, as a user sees it: the splash, the login with its choice of profile, and the
 * main screen's home page, against the back-end stand-in. Run alone it is the README's start
 * command, printing the texts each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowFirebaseMessaging::class])
class AppStartTest {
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

    @Test
    fun startsFromTheSplashThroughTheLoginToTheHomePage() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        print(splash)
        shadowOf(splash.binding.videoView).onCompletionListener.onCompletion(null)
        val login = next(splash, LoginActivity::class.java)
        // Two profiles in the stand-in's data: the user picks the first.
        val profiles = waitFor(login) { it is RecyclerView && it.childCount > 0 } as RecyclerView
        print(login)
        find(profiles.getChildAt(0)) { it.hasOnClickListeners() }!!.performClick()
        val main = next(login, MainActivity::class.java)
        // The home page: its rows of cards, from the stand-in's data.
        waitFor(main) { it is androidx.leanback.widget.HorizontalGridView && it.childCount > 0 }
        print(main)
    }

    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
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

    private fun waitFor(activity: Activity, test: (View) -> Boolean): View {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            find(activity.window.decorView, test)?.let { return it }
            Thread.sleep(50)
        }
        print(activity)
        throw AssertionError("${activity.javaClass.simpleName} did not show the view")
    }

    private fun find(view: View, test: (View) -> Boolean): View? = when {
        view.visibility == View.VISIBLE && test(view) -> view
        view is ViewGroup && view.visibility == View.VISIBLE ->
            (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
        else -> null
    }

    private fun print(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        texts(activity.window.decorView).forEach { println("   $it") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
