package lv.lmt.straume

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ChooseImageDialog
import app.dialog.ConfirmationDialogFragment
import com.facebook.FacebookActivity
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.messaging.ShadowFirebaseMessaging
import lv.lmt.straume.activity.LoginActivity
import lv.lmt.straume.activity.MainActivity
import lv.lmt.straume.activity.SplashActivity
import lv.lmt.straume.fragment.ChooseProfileFragment
import lv.lmt.straume.fragment.ConsentFragment
import lv.lmt.straume.fragment.ConsentPageFragment
import lv.lmt.straume.model.DestinationData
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

    /**
     * Any scope but "Android-TV" signs in as a guest (client_credentials); the guest, whose user
     * has no profiles, goes on to the main screen without a profile to choose.
     */
    @Test
    fun aGuestStartsWithoutAProfile() {
        System.setProperty("straume.scope", "Android")
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            shadowOf(splash.binding.videoView).onCompletionListener.onCompletion(null)
            val main = next(next(splash, LoginActivity::class.java), MainActivity::class.java)
            waitFor(main) { it is androidx.leanback.widget.HorizontalGridView && it.childCount > 0 }
            assertEquals(listOf("client_credentials"), BackendServer.signIns())
        } finally {
            System.clearProperty("straume.scope")
        }
    }

    private fun openLoginScreen(): MainActivity {
        val main = startToMain()
        // A device starts the Facebook SDK's provider with the app; Robolectric creates it on demand.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java, "lv.lmt.straume.FacebookInitProvider")
        main.findNavController(R.id.main_nav_fragment).navigate(R.id.loginFragment)
        return main
    }

    /**
     * The start signs the device in ("Android-TV": the viedtv grant with its serial). The login
     * screen's Google button, answered with the user's Google account, makes the account a user
     * of the back end and signs in with it.
     */
    @Test
    fun theLoginScreenSignsInWithAGoogleAccount() {
        val main = openLoginScreen()
        assertEquals(listOf("external:viedtv"), BackendServer.signIns())
        waitFor(main) { it.id == R.id.google_login_btn }.performClick()
        val signIn = shadowOf(main).nextStartedActivityForResult.intent
        shadowOf(main).receiveResult(signIn, Activity.RESULT_OK, FakeGoogleSignIn.answer("g-1", "ann@example.test", "Ann", "google-id-token"))
        until { BackendServer.signIns().last() == "external:google" }
    }

    /**
     * The login screen's Facebook button opens Facebook's login; answered with the user's Facebook
     * account (and its profile), the account becomes a user of the back end and signs in.
     */
    @Test
    @Config(shadows = [ShadowGraphRequest::class])
    fun theLoginScreenSignsInWithAFacebookAccount() {
        val main = openLoginScreen()
        FakeFacebook.me = org.json.JSONObject().put("id", "fb-1").put("name", "Ann").put("email", "ann@example.test")
        waitFor(main) { it.id == R.id.fb_login_btn }.performClick()
        val login = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(FacebookActivity::class.java.name, login.component?.className)
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, FakeFacebook.answer(login, "fb-1", "fb-access-token"))
        until { BackendServer.signIns().last() == "external:facebook" }
    }

    /**
     * Email sign-in, from the test accounts' screen (the side menu's -99 page): the back end gets a
     * guest sign-in, then the account's password sign-in.
     */
    @Test
    fun signingInWithEmailAndPassword() {
        BackendServer.registerUser("tester.one@qa.example", "PASSWORD_PLACEHOLDER_1")
        val main = startToMain()
        main.mainViewModel.selectPage(DestinationData(-99, null, false, true))
        waitFor(main) { it.id == R.id.log_in_with_eve_btn }.performClick()
        until { BackendServer.signIns().takeLast(2) == listOf("client_credentials", "password") }
        assertEquals(main.getString(R.string.toast_successful_login_with_eve), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Terms due: the login shows the consents, whose terms are read before they are accepted, back
     * is refused, accepting all saves them.
     */
    @Test
    fun dueConsentsBlockBackUntilAccepted() {
        BackendServer.withdrawAcceptances()
        val login = startToLogin()
        waitFor(login) { it.id == R.id.consents_rv && (it as RecyclerView).childCount == 2 }
        // The first consent's terms page: its title and its description's text, from the stand-in.
        waitFor(login) { it.id == R.id.read_terms_btn }.performClick()
        val description = waitFor(login) { it is TextView && it.text.toString() == "The terms of use of the test service." }
        // The description section shows its title over its description.
        assertEquals("Terms", androidx.databinding.DataBindingUtil.findBinding<app.databinding.DescriptionSectionBinding>(description)!!.titleText.text.toString())
        assertEquals("Terms of use", (currentFragment(login) as ConsentPageFragment).binding.titleText.text.toString())
        print(login)
        login.onBackPressedDispatcher.onBackPressed()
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
        // Then the login goes on to the profile choice.
        until { currentFragment(login) is ChooseProfileFragment }
        waitFor(login) { it is TextView && it.text.toString() == "Main" }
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

    /**
     * Editing a profile shows its name; renamed, given another image and (confirmed) no longer a
     * kids' profile, it is saved so.
     */
    @Test
    fun editingAProfileSavesIt() {
        val main = editKidsProfile()
        val name = waitFor(main) { it is EditText && it.text.toString() == "Kids" } as EditText
        name.setText("Kiddo")
        find(main.window.decorView) { it.id == R.id.profile_image_fl }!!.performClick()
        val chooser = dialogView<ChooseImageDialog>(main)
        // The settings' three profile images; the kids' profile has the second, the user picks the third.
        until { find(chooser) { it is RecyclerView && it.childCount == 3 } != null }
        find((find(chooser) { it is RecyclerView }!! as RecyclerView).getChildAt(2)) { it.hasOnClickListeners() }!!.performClick()
        // The kids' flag's container, then save, which asks to confirm the change of kind.
        find(main.window.decorView) { it is android.widget.FrameLayout && it.id != R.id.profile_image_fl && it.hasOnClickListeners() }!!.performClick()
        waitFor(main) { it.id == R.id.save_btn }.performClick()
        find(dialogView<ConfirmationDialogFragment>(main)) { it.id == R.id.confirm_btn }!!.performClick()
        until(timeoutMs = 10_000) { BackendServer.profileNames() == listOf("Main", "Kiddo") && !BackendServer.profileIsChild(2) }
        assertEquals(3, BackendServer.profileImageId(2))
    }

    /** Deleting a profile asks first; confirmed, the back end deletes it. */
    @Test
    fun deletingAProfileAsksFirst() {
        val main = editKidsProfile()
        waitFor(main) { it is EditText && it.text.toString() == "Kids" }
        // The edit screen's other button deletes.
        find(main.window.decorView) { it is android.widget.Button && it.id != R.id.save_btn && it.hasOnClickListeners() }!!.performClick()
        val dialog = dialogView<ConfirmationDialogFragment>(main)
        assertEquals(listOf("Main", "Kids"), BackendServer.profileNames())
        find(dialog) { it.id == R.id.confirm_btn }!!.performClick()
        until(timeoutMs = 10_000) { BackendServer.profileNames() == listOf("Main") }
    }

    private fun editKidsProfile(): MainActivity {
        val main = startToMain()
        main.findNavController(R.id.main_nav_fragment).navigate(R.id.manageProfilesFragment)
        val cards = waitFor(main) { it.id == R.id.profiles_rv && (it as RecyclerView).childCount > 1 } as RecyclerView
        val kids = (0 until cards.childCount).map { cards.getChildAt(it) }.first { texts(it).contains("Kids") }
        find(kids) { it.id == R.id.profile_image_fl }!!.performClick()
        return main
    }

    /** The view of the shown dialog of type [T], in the activity or any of its fragments. */

    private inline fun <reified T : Fragment> dialogView(main: MainActivity): View {
        var dialog: T? = null
        until { dialog = fragments(main.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.isResumed }; dialog != null }
        return dialog!!.requireView()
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

    /** Language choice: picking English makes it the app's and the requests' language and returns to the page before. */
    @Test
    fun choosingALanguageSetsIt() {
        val main = startToMain()
        val nav = main.findNavController(R.id.main_nav_fragment)
        val home = nav.currentDestination!!.id
        nav.navigate(R.id.languageChoiceFragment)
        val english = waitFor(main) { it is TextView && it.text.toString() == "English" }
        assertTrue(java.util.Locale.getDefault().language != "en")
        assertEquals("lv", BackendServer.lastLanguage())
        english.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("en", java.util.Locale.getDefault().language)
        assertEquals(home, nav.currentDestination!!.id)
        // The requests that follow carry it to the back end.
        until { BackendServer.lastLanguage() == "en" }
    }

    private fun clickable(v: View): View {
        var view: View? = v
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        return view!!
    }
}
