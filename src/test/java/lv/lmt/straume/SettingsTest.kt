package lv.lmt.straume

import android.view.View
import android.widget.TextView
import androidx.leanback.widget.VerticalGridView
import com.google.firebase.messaging.ShadowFirebaseMessaging
import lv.lmt.straume.activity.MainActivity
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
        waitFor(main) { it is TextView && it.text == main.getString(R.string.tech_info_restart) }
        return main
    }

    /** Clicks the settings card titled [title]. */
    private fun openCard(main: MainActivity, title: Int) {
        val text = main.getString(title)
        val card = waitFor(main) { v -> v.hasOnClickListeners() && texts(v).contains(text) }
        card.performClick()
    }

    private fun waitForText(main: MainActivity, text: String): View =
        waitFor(main) { it is TextView && it.text?.toString()?.contains(text) == true }

    @Test
    fun settingsMenuShowsTheGeneralAndTechSupportItems() {
        val main = openSettings()
        print(main)
        val shown = texts(main.window.decorView)
        listOf(R.string.settings_subscription, R.string.tech_info_terms, R.string.tech_info_title,
            R.string.tech_info_clear_data, R.string.speedtest_process)
            .forEach { assertTrue(main.getString(it), shown.contains(main.getString(it))) }
    }
}
