package lv.lmt.straume

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.VerticalGridView
import com.google.firebase.messaging.ShadowFirebaseMessaging
import lv.lmt.straume.activity.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The player screen, opened from the home page's cards: playback runs up to the player SDK's
 * licence check, which refuses here; the channel panel shows the stand-in's channels and zaps, and
 * the guide panel opens on the playing channel's week.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowFirebaseMessaging::class])
class PlayerTest : AppTestBase() {

    /** The home page's row titled [title]: its first card is clicked, and the player it opens. */
    private fun openFromRow(title: String): PlayerActivity {
        val main = startToMain()
        clickCard(main, title)
        return next(main, PlayerActivity::class.java)
    }

    private fun clickCard(main: android.app.Activity, title: String, index: Int = 0) {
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
    }

    /** The channel grids shown in [view]. */
    private fun grids(view: View): List<VerticalGridView> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is VerticalGridView -> listOf(view)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { grids(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The error path: the channel's stream is opened, and the SDK's licence check refuses it. */
    @Test
    fun aChannelCardOpensThePlayerWhichStopsAtTheSdkLicenceCheck() {
        val player = openFromRow("TV channels")
        waitFor(player) { it is TextView && it.text?.toString() == "Channel One" }
        until("the player reported no error") { player.playerController.lastError != null }
        assertTrue(player.playerController.playerConfig.url.contains("/streams/stream-101/"))
        val error = player.playerController.lastError
        assertEquals("Error while initializing the Player SDK", error.message)
        assertTrue(error.cause is UnsatisfiedLinkError)
        // Nothing plays: no ExoPlayer was built.
        assertNull(player.playerController.player)
    }

    @Test
    fun theChannelPanelListsTheChannelsAndZapsToOne() {
        val player = openFromRow("TV channels")
        until("the channel did not load") { player.playerViewModel.getCurrentContent()?.id == 101 }
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        until("the channel panel did not open") { player.channelPanelFragment.isPanelVisible() }
        val panel = player.channelPanelFragment.requireView()
        // The first list is all the stand-in's channels; the user picks the second, News 24.
        var all: VerticalGridView? = null
        until("the second channel is not shown") {
            all = grids(panel).firstOrNull { grid ->
                (grid.adapter?.itemCount ?: 0) == 6 && grid.height > 0 &&
                    grid.findViewHolderForAdapterPosition(1).also { if (it == null) grid.scrollToPosition(1) } != null
            }
            all != null
        }
        val card = all!!.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(listOf("News 24"), texts(card))
        var clickable: View = card
        while (!clickable.hasOnClickListeners()) clickable = (clickable as android.view.ViewGroup).getChildAt(0)
        clickable.performClick()
        until("the player did not zap to News 24") { player.playerViewModel.getCurrentContent()?.id == 102 }
    }

    @Test
    fun theGuidePanelShowsThePlayingChannelsWeek() {
        val player = openFromRow("TV channels")
        until("the channel did not load") { player.playerViewModel.getCurrentContent()?.id == 101 }
        player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        until("the guide panel did not open") { player.epgPanelFragment.isPanelVisible }
        val panel = player.epgPanelFragment.requireView()
        waitFor(player) { v -> v is TextView && v.text?.toString() == "Today" && isUnder(v, panel) }
        val texts = texts(panel)
        assertEquals("Channel One", texts.first())
        // A week back and a week forward around today.
        val today = org.joda.time.LocalDate.now()
        val tomorrow = today.plusDays(1).toDate()
        assertTrue(texts.any { it.contains(java.text.SimpleDateFormat("d. MMMM", java.util.Locale.ENGLISH).format(tomorrow)) })
    }

    /** A TV channel's first play shows the side panels' tutorial (the stand-in's settings turn it on). */
    @Test
    fun aChannelsFirstPlayShowsTheSidePanelsTutorial() {
        val player = openFromRow("TV channels")
        val remote = player.binding.tutorialView.findViewById<android.widget.ImageView>(R.id.remote_iv)
        until("the tutorial did not show") { remote.drawable != null }
    }

    /** A channel whose stream is restricted (to the operator's set-top boxes) is not played: the user is told. */
    @Test
    fun aRestrictedChannelIsNotPlayedButExplained() {
        val main = startToMain()
        clickCard(main, "TV channels", 2)
        val player = next(main, PlayerActivity::class.java)
        var dialog: androidx.fragment.app.DialogFragment? = null
        until("no error dialog") {
            dialog = player.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().firstOrNull()
            dialog?.view != null
        }
        val message = dialog!!.requireView().findViewById<TextView>(R.id.error_dialog_message_tv).text.toString()
        assertEquals("Error content not available", message)
        assertNull(player.playerController.playerConfig)
    }

    /** A movie of the home page opens its details page, whose play button opens the player. */
    @Test
    fun aMoviesPlayButtonOpensThePlayer() {
        val main = startToMain()
        clickCard(main, "New movies")
        waitFor(main) { it.id == R.id.play_btn_ll }.performClick()
        val player = next(main, PlayerActivity::class.java)
        // The movie's stream is opened, up to the SDK's licence check.
        until("the player reported no error") { player.playerController.lastError != null }
        assertTrue(player.playerController.playerConfig.url.contains("/streams/stream-203/"))
        assertNull(player.playerController.player)
    }

    private fun isUnder(view: View, root: View): Boolean =
        generateSequence(view) { it.parent as? View }.any { it === root }
}
