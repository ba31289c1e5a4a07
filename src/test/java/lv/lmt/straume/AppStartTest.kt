package lv.lmt.straume

import com.google.firebase.messaging.ShadowFirebaseMessaging
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The app's start, as a user sees it: the splash, the login with its choice of profile, and the
 * main screen's home page, against the back-end stand-in. Run alone it is the README's start
 * command, printing the texts each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowFirebaseMessaging::class])
class AppStartTest : AppTestBase() {
    @Test
    fun startsFromTheSplashThroughTheLoginToTheHomePage() {
        startToMain(show = true)
    }
}
