package lv.lmt.straume

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.ShadowFirebaseMessaging
import lv.lmt.straume.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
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

    /**
     * On a phone's screen, drawn as a device draws it, a finger picks the profile and each item of
     * the main menu, and then the first card of the home page: every text and control that each
     * screen shows has a size, lies on the screen and takes the touches at its middle.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun onAPhoneEachScreenNearTheStartIsReachedByTouch() {
        val main = startToMain(touch = true)
        val faults = mutableListOf<String>()
        faults += layoutFaults(main, "home")
        val menu = main.findViewById<RecyclerView>(R.id.menu_vertical_grid)
        for (i in 0 until menu.adapter!!.itemCount) {
            tapOpening(main, menu.findViewHolderForAdapterPosition(i)!!.itemView, "menu item $i")
            faults += layoutFaults(main, "menu item $i")
        }
        tap(main, menu.findViewHolderForAdapterPosition(1)!!.itemView)
        val row = waitFor(main) { it is TextView && it.text?.toString() == "New movies" }.parent.parent.parent as View
        tapOpening(main, find(row) { it.hasOnClickListeners() }!!, "the film's card")
        faults += layoutFaults(main, "a film's details")
        assertEquals(faults.joinToString("\n"), 0, faults.size)
    }

    /** Taps [view] and waits for the screen it opens: a fragment that was not there before, resumed. */
    private fun tapOpening(main: MainActivity, view: View, what: String) {
        val manager = main.supportFragmentManager
        val before = fragments(manager)
        tap(main, view)
        until("$what opened nothing") { fragments(manager).any { it !in before && it.isResumed } }
    }

    /** The shown texts and controls of [activity]'s screen that are 0 px, off the screen or covered at their middle. */
    private fun layoutFaults(activity: Activity, screen: String): List<String> {
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val root = activity.window.decorView
        val window = Rect(0, 0, root.width, root.height)
        val faults = mutableListOf<String>()
        // A view in a list counts where the lists around it show it whole; one scrolled partly out is reached by scrolling.
        fun check(view: View, list: Rect?) {
            if (view.visibility != View.VISIBLE) return
            val shown = (view is TextView && !view.text.isNullOrBlank()) || view.hasOnClickListeners() ||
                (view is ImageView && view.drawable != null)
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val bounds = Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
            val name = "$screen: ${describe(view)}"
            when {
                !shown || (list != null && !list.contains(bounds)) -> {}
                view.width == 0 || view.height == 0 -> faults += "$name is 0 px"
                !window.contains(bounds) -> faults += "$name is off the screen at $bounds"
                view.hasOnClickListeners() && !takesTouch(root, view, bounds.centerX(), bounds.centerY()) ->
                    faults += "$name is covered at its middle"
            }
            val inner = if (view is RecyclerView) Rect(bounds).apply { intersect(list ?: window) } else list
            if (view is ViewGroup) for (i in 0 until view.childCount) check(view.getChildAt(i), inner)
        }
        check(root, null)
        return faults
    }

    /** Whether a touch at [x], [y] reaches [target]: no view drawn above it there takes touches. */
    private fun takesTouch(root: View, target: View, x: Int, y: Int): Boolean {
        var top: View? = null
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            if (x < at[0] || y < at[1] || x >= at[0] + view.width || y >= at[1] + view.height) return
            if (view.isClickable || view.hasOnClickListeners() || view === target) top = view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return generateSequence(top) { it.parent as? View }.any { it === target } ||
            generateSequence(target.parent as? View) { it.parent as? View }.any { it === top }
    }

    private fun describe(view: View): String {
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        return view.javaClass.simpleName + (id?.let { " $it" } ?: "") + ((view as? TextView)?.text?.let { " '$it'" } ?: "")
    }
}
