package lv.lmt.straume

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.ShadowFirebaseMessaging
import lv.lmt.straume.activity.LoginActivity
import lv.lmt.straume.activity.MainActivity
import lv.lmt.straume.activity.SplashActivity
import lv.lmt.straume.fragment.ConsentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer

/** Login, the choice of profile, the consents and the profile screens, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowFirebaseMessaging::class])
class LoginAndProfilesTest : AppTestBase() {

    private fun startToLogin(): LoginActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(splash.binding.videoView).onCompletionListener.onCompletion(null)
        return next(splash, LoginActivity::class.java)
    }

    private fun currentFragment(activity: LoginActivity) =
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()

    /** Once a profile was chosen since the reboot, the next start takes it without the list. */
    @Test
    fun aProfileChosenSinceRebootIsTakenWithoutTheList() {
        startToMain()
        assertEquals(1, BackendServer.activeProfileId())
        val login = startToLogin()
        next(login, MainActivity::class.java)
    }

    /** Terms due: the login shows the consents, back is refused, accepting all saves them. */
    @Test
    fun dueConsentsBlockBackUntilAccepted() {
        BackendServer.withdrawAcceptances()
        val login = startToLogin()
        val save = waitFor(login) { it.id == R.id.save_btn }
        waitFor(login) { it.id == R.id.consents_rv && (it as RecyclerView).childCount == 2 }
        print(login)
        login.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(login.getString(R.string.consent_fragment_accept_all_mandatory_consents_to_continue), ShadowToast.getTextOfLatestToast())
        assertTrue(currentFragment(login) is ConsentFragment)
        assertFalse(BackendServer.acceptancesMet())
        save.performClick()
        until(timeoutMs = 10_000) { BackendServer.acceptancesMet() }
    }

    /** The profile page shows the profiles; picking the other one makes it active. */
    @Test
    fun theProfilePageSwitchesProfile() {
        val main = startToMain()
        main.findNavController(R.id.main_nav_fragment).navigate(R.id.profileFragment)
        val kids = waitFor(main) { it is TextView && it.text.toString() == "Kids" }
        print(main)
        clickable(kids).performClick()
        until(timeoutMs = 10_000) { BackendServer.activeProfileId() == 2 }
    }

    /** Manage profiles: a new profile is refused without a name, then saved with one. */
    @Test
    fun aNewProfileNeedsAName() {
        val main = startToMain()
        main.findNavController(R.id.main_nav_fragment).navigate(R.id.profileFragment)
        // After the profiles, the card that opens their management.
        clickable(waitFor(main) { it is TextView && it.text.toString() == "Manage profiles" }).performClick()
        val add = waitFor(main) { it.id == R.id.add_profile_button }
        print(main)
        add.performClick()
        val save = waitFor(main) { it.id == R.id.save_btn }
        print(main)
        save.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.toast_no_profile_name_set), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Main", "Kids"), BackendServer.profileNames())
        (find(main.window.decorView) { it is EditText }!! as EditText).setText("Guest")
        save.performClick()
        until(timeoutMs = 10_000) { BackendServer.profileNames() == listOf("Main", "Kids", "Guest") }
    }

    /** Interests: unticking a picked one saves the profile's interests without it. */
    @Test
    fun untickingAnInterestSavesIt() {
        val main = startToMain()
        assertEquals(setOf(1, 4), BackendServer.profileInterests(1).toSet())
        main.findNavController(R.id.main_nav_fragment).navigate(R.id.interestsFragment)
        val sports = waitFor(main) { it is TextView && it.text.toString() == "Sports" }
        clickable(sports).performClick()
        until(timeoutMs = 10_000) { BackendServer.profileInterests(1) == listOf(4) }
    }

    /** Language choice: picking English makes it the app's language and returns to the page before. */
    @Test
    fun choosingALanguageSetsIt() {
        val main = startToMain()
        val nav = main.findNavController(R.id.main_nav_fragment)
        val home = nav.currentDestination!!.id
        nav.navigate(R.id.languageChoiceFragment)
        val english = waitFor(main) { it is TextView && it.text.toString() == "English" }
        assertTrue(java.util.Locale.getDefault().language != "en")
        english.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("en", java.util.Locale.getDefault().language)
        assertEquals(home, nav.currentDestination!!.id)
    }

    private fun clickable(v: View): View {
        var view: View? = v
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        return view!!
    }
}
