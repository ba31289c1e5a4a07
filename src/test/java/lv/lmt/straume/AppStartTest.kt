package lv.lmt.straume

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import lv.lmt.straume.activity.LoginActivity
import lv.lmt.straume.activity.MainActivity
import lv.lmt.straume.activity.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The app's start, as a user sees it: the splash, the device login and the home page, against
 * the back-end stand-in. Run alone it is the README's start command, printing each screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowFirebaseMessaging::class])
class AppStartTest {
    @Before
    fun startBackend() {
        FakeAndroidKeyStore.install()
        org.robolectric.shadows.ShadowLog.stream = System.out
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
        print(login)
        val main = next(login, MainActivity::class.java)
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
