package lv.lmt.straume

import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import lv.lmt.straume.view.CustomChannelListVerticalGridView
import lv.lmt.straume.view.ChannelEPGCardView
import lv.lmt.straume.common.api.model.content.EpgItem
import androidx.leanback.widget.VerticalGridView
import com.google.firebase.messaging.ShadowFirebaseMessaging
import lv.lmt.straume.activity.PlayerActivity
import app.dialog.TvPackDialog
import app.databinding.PlayerControlsBinding
import app.dialog.ChannelTitleEditDialog
import app.dialog.ConfirmationDialogFragment
import stubs.backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import androidx.work.WorkManager
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The player screen, opened from the home page's cards: playback runs up to the player SDK's
 * licence check, which refuses here; the channel panel shows the stand-in's channels and zaps, keeps
 * the favourite channel lists (create, rename, reorder, delete) and answers a channel outside the
 * user's rights with its access dialog; the guide panel shows the playing channel's week with the
 * programmes the background sync stored.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowFirebaseMessaging::class])
class PlayerTest : AppTestBase() {

    /** A validated network for the sync, and each test's app its own WorkManager (AppTestBase). */
    @Before
    fun readyForTheSync() {
        validatedNetwork()
        freshWorkManager()
    }

    /** The home page's row titled [title]: its first card is clicked, and the player it opens. */
    private fun openFromRow(title: String): PlayerActivity {
        val main = startToMain()
        clickCard(main, title)
        return next(main, PlayerActivity::class.java)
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
        // Channel One keeps an archive: its controls offer the restart, shown by the state's timeshift field.
        waitFor(player) { (it.getTag(R.id.dataBinding) as? PlayerControlsBinding)?.restartButton?.visibility == View.VISIBLE }
    }

    /** The player on Channel One with its channel panel open. */
    private fun openChannelPanel(): PlayerActivity {
        val player = openFromRow("TV channels")
        until("the channel did not load") { player.playerViewModel.getCurrentContent()?.id == 101 }
        // As with the guide key: taken only while no other panel shows, so pressed until the panel opens.
        until("the channel panel did not open") {
            if (!player.channelPanelFragment.isPanelVisible()) player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
            player.channelPanelFragment.isPanelVisible()
        }
        return player
    }

    /** The card at [position] of the panel's first list (all the stand-in's channels), scrolled to. */
    private fun channelCard(player: PlayerActivity, position: Int, channels: Int = 6): View {
        var all: VerticalGridView? = null
        until("channel $position is not shown") {
            all = grids(player.channelPanelFragment.requireView()).firstOrNull { grid ->
                (grid.adapter?.itemCount ?: 0) == channels && grid.height > 0 &&
                    grid.findViewHolderForAdapterPosition(position).also { if (it == null) grid.scrollToPosition(position) } != null
            }
            all != null
        }
        return all!!.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun click(card: View) {
        var clickable: View = card
        while (!clickable.hasOnClickListeners()) clickable = (clickable as android.view.ViewGroup).getChildAt(0)
        clickable.performClick()
    }

    @Test
    fun theChannelPanelListsTheChannelsAndZapsToOne() {
        val player = openChannelPanel()
        // The user picks the second channel, News 24.
        val card = channelCard(player, 1)
        assertEquals(listOf("News 24"), texts(card))
        click(card)
        until("the player did not zap to News 24") { player.playerViewModel.getCurrentContent()?.id == 102 }
    }

    /**
     * The remote's key [key] pressed until the player plays [channel]: taken only while no panel
     * shows, so pressed again after a while (a digit waits a second for the next one first).
     */
    private fun zap(player: PlayerActivity, key: Int, channel: Int) {
        var pressed = 0L
        until("the player did not zap to $channel", 60_000) {
            if (System.currentTimeMillis() - pressed > 3_000) {
                player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
                pressed = System.currentTimeMillis()
            }
            player.playerViewModel.getCurrentContent()?.id == channel
        }
    }

    /** Each zap hands the channel keys to the new channel's manager: up, down and a digit zap in turn. */
    @Test
    fun theChannelKeysZapAgainAfterAZap() {
        val player = openFromRow("TV channels")
        until("the channel did not load") { player.playerViewModel.getCurrentContent()?.id == 101 }
        zap(player, KeyEvent.KEYCODE_CHANNEL_UP, 102)
        zap(player, KeyEvent.KEYCODE_CHANNEL_DOWN, 101)
        zap(player, KeyEvent.KEYCODE_3, 103)
    }

    /** The favourite lists as the stand-in holds them, once they equal [lists]. */
    private fun standInLists(vararg lists: String) =
        until("the stand-in holds ${BackendServer.favoriteChannelLists()}") { BackendServer.favoriteChannelLists() == lists.toList() }

    /** The list editor's cards that its list shows, once it lists [count] channels. */
    private fun editorCards(player: PlayerActivity, count: Int = 6): List<View> {
        val editor = player.channelPanelFragment.createChannelFragment
        var grid: CustomChannelListVerticalGridView? = null
        until("the list editor did not show $count channels") {
            grid = editor.view?.let { find(it) { v -> v is CustomChannelListVerticalGridView } } as CustomChannelListVerticalGridView?
            grid?.adapter?.itemCount == count && grid!!.childCount > 2
        }
        return (0 until count).mapNotNull { grid!!.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /** A favourite channel list, created, renamed, reordered and deleted in the channel panel: the stand-in keeps each change. */
    @Test
    fun theChannelPanelCreatesRenamesReordersAndDeletesAFavouriteList() {
        val player = openChannelPanel()
        val panel = player.channelPanelFragment
        val strip = panel.channelListFragment
        // The strip: all channels, the stand-in's Favourites, then the button that creates a list.
        until("the lists did not load") { strip.channelListAdapter.channelLists.size == 2 }
        strip.binding.channelList.scrollToPosition(2)
        var add: View? = null
        until("no create button") { add = find(strip.requireView()) { it is lv.lmt.straume.view.ChannelListAddButton }; add != null }
        add!!.performClick()
        var title: EditText? = null
        until("no title prompt") { title = panel.promptFragment.view?.let { find(it) { v -> v is EditText } } as EditText?; title != null }
        title!!.setText("EVENING")
        find(panel.promptFragment.requireView()) { it is Button }!!.performClick()
        // The editor lists every channel; the user ticks News 24 and Kids TV and saves.
        val cards = editorCards(player)
        click(cards[1]); click(cards[2])
        panel.createChannelFragment.binding.confirmButton.performClick()
        standInLists("Favourites: [101, 102, 106]", "EVENING: [102, 103]")
        until("the strip does not show the new list") { strip.channelListAdapter.channelLists.map { it.name }.contains("EVENING") }
        // Rename and reorder: the list's edit button opens it in the editor, its channels first.
        editList(player, 2)
        val editor = panel.createChannelFragment
        val edited = editorCards(player)
        assertEquals(listOf("News 24", "Kids TV"), edited.take(2).map { texts(it).first() })
        editor.binding.channelListView.findViewById<View>(R.id.channel_edit_title_iv)!!.performClick()
        var titleDialog: ChannelTitleEditDialog? = null
        until("no title dialog") { titleDialog = editor.childFragmentManager.fragments.filterIsInstance<ChannelTitleEditDialog>().firstOrNull(); titleDialog?.view != null }
        titleDialog!!.binding.inputText.setText("LATE")
        // The remote's down key, as the window delivers it (to the dialog, then to the focus), reaches the save button.
        val window = titleDialog!!.dialog!!.window!!.decorView
        until("the save button did not take the focus") {
            titleDialog!!.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN)) || window.findFocus()?.focusSearch(View.FOCUS_DOWN)?.requestFocus() == true
            titleDialog!!.binding.button.hasFocus()
        }
        titleDialog!!.binding.button.performClick()
        // A long press picks Kids TV up, and moving up puts it before News 24.
        val kids = (edited[1] as android.view.ViewGroup).getChildAt(0)
        kids.performLongClick()
        (edited[1].parent as CustomChannelListVerticalGridView).focusSearch(kids, View.FOCUS_UP)
        editor.binding.confirmButton.performClick()
        standInLists("Favourites: [101, 102, 106]", "LATE: [103, 102]")
        // Delete: the editor's delete button asks first.
        editList(player, 2)
        editorCards(player)
        editor.binding.cancelButton.performClick()
        var confirm: ConfirmationDialogFragment? = null
        until("no confirmation") { confirm = editor.childFragmentManager.fragments.filterIsInstance<ConfirmationDialogFragment>().firstOrNull(); confirm?.view != null }
        confirm!!.binding.actionButton.performClick()
        standInLists("Favourites: [101, 102, 106]")
        until("the strip still shows the list") { strip.channelListAdapter.channelLists.map { it.name } == listOf(null, "Favourites") }
    }

    /** The edit button at the end of the strip's list at [position]. */
    private fun editList(player: PlayerActivity, position: Int) {
        val strip = player.channelPanelFragment.channelListFragment.binding.channelList
        strip.scrollToPosition(position)
        var edit: View? = null
        until("no edit button") {
            edit = strip.findViewHolderForAdapterPosition(position)?.itemView?.let { column ->
                grids(column).firstOrNull()?.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
                find(column) { it.hasOnClickListeners() && it.findViewById<View>(R.id.edit_list_btn_fl) != null }
            }
            edit != null
        }
        edit!!.performClick()
    }

    /** The error path: a channel outside the user's TV packs is not played; the dialog of its pack shows. */
    @Test
    fun aChannelOutsideTheUsersPacksShowsItsPackDialog() {
        BackendServer.requirePacks(104, "SPORT")
        val player = openChannelPanel()
        val card = channelCard(player, 3)
        assertEquals(listOf("Sport Arena"), texts(card))
        click(card)
        var dialog: TvPackDialog? = null
        until("no TV pack dialog") { dialog = player.supportFragmentManager.fragments.filterIsInstance<TvPackDialog>().firstOrNull(); dialog?.view != null }
        // The offer of the pack the channel needs, for that channel.
        assertEquals("SPORT", dialog!!.requireArguments().getString("bundle_tv_pack_code"))
        assertEquals(104, dialog!!.requireArguments().getInt("bundle_tv_pack_content_id"))
        until("the pack's offer did not show") { "Sport pack" in texts(dialog!!.requireView()) }
        assertEquals(101, player.playerViewModel.getCurrentContent()?.id)
    }

    /**
     * The player on the channel of the TV channels row's card [card] ([channel]) with its guide panel
     * open, after the sync the guide asks for filled the guide's store.
     */
    private fun openGuidePanel(card: Int = 0, channel: Int = 101): PlayerActivity {
        val main = startToMain()
        emergencySync(main, true)
        clickCard(main, "TV channels", card)
        val player = next(main, PlayerActivity::class.java)
        until("the channel did not load") { player.playerViewModel.getCurrentContent()?.id == channel }
        showGuidePanel(player)
        return player
    }

    /** The key opens the panel only while no other panel shows (the controls may, after the start): pressed until it opens. */
    private fun showGuidePanel(player: PlayerActivity) = until("the guide panel did not open") {
        if (!player.epgPanelFragment.isPanelVisible) player.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        player.epgPanelFragment.isPanelVisible
    }

    /** The guide's store is filled by the background sync: the emergency sync the guide asks for when it finds it empty. */
    @Test
    fun theGuidePanelShowsThePlayingChannelsWeek() {
        val player = openGuidePanel()
        val panel = player.epgPanelFragment.requireView()
        // The panel opens on tomorrow's column; today's is one step back, as the D-pad takes it.
        until("the guide panel does not show today") {
            val today = find(panel) { v -> v is TextView && v.text?.toString() == "Today" }
            if (today == null) player.epgPanelFragment.binding.recyclerView.scrollToPosition(7)
            today != null
        }
        val texts = texts(panel)
        assertEquals("Channel One", texts.first())
        // A week back and a week forward around today.
        val today = org.joda.time.LocalDate.now()
        val tomorrow = today.plusDays(1).toDate()
        assertTrue(texts.any { it.contains(java.text.SimpleDateFormat("d. MMMM", java.util.Locale.ENGLISH).format(tomorrow)) })
        // Today's programmes of Channel One, from the stand-in's guide.
        until("the guide panel shows no programmes") { texts(panel).containsAll(listOf("Morning Show", "Daily News", "Evening Film")) }
    }

    /** The guide panel's first card on the day at [day] (today is 7) whose programme passes [test], clicked; its programme. */
    private fun clickPanelCard(player: PlayerActivity, day: Int, test: (EpgItem) -> Boolean): EpgItem {
        val days = player.epgPanelFragment.binding.recyclerView
        var card: ChannelEPGCardView? = null
        until("no such programme on day $day of the guide panel") {
            showGuidePanel(player)
            card = days.findViewHolderForAdapterPosition(day)?.itemView
                ?.let { find(it) { v -> v is ChannelEPGCardView && v.epgCardItem?.program?.let(test) == true } } as ChannelEPGCardView?
            if (card == null) days.scrollToPosition(day)
            card != null
        }
        card!!.performClick()
        return card!!.epgCardItem!!.program!!
    }

    /**
     * In the guide panel a coming programme opens its record dialog over the player, and a past one
     * plays its archive: Film Club's (catch-up without a recording buffer, so its archive reaches
     * back days; Channel One's five-minute buffer would hold none of yesterday's).
     */
    @Test
    fun theGuidePanelsProgrammesOpenTheRecordDialogOrPlayTheArchive() {
        val player = openGuidePanel(4, 105)
        val coming = clickPanelCard(player, 8) { it.startTime.isAfterNow }
        var dialog: app.dialog.RecordDialogFragment? = null
        until("no record dialog") {
            dialog = player.supportFragmentManager.fragments.filterIsInstance<app.dialog.RecordDialogFragment>().firstOrNull()
            dialog?.dialog?.isShowing == true
        }
        assertEquals(coming.id, dialog!!.requireArguments().getInt("program_id"))
        dialog!!.dismiss()
        val past = clickPanelCard(player, 6) { it.endTime.isBeforeNow }
        // The programme's own stream is handed to the player, up to the SDK's start.
        until("the archive's stream was not opened") { player.playerController.playerConfig?.url?.contains("/streams/stream-${past.id}/") == true }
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
        assertEquals("Error content linked stb only", message)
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
        // A watched movie's progress cleared: it starts over, and the profile stays the same.
        val profiles = ((main.application as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.di2.SingletonC).profileDataSource()
        kotlinx.coroutines.runBlocking { profiles.clearContentProgress(201) }
        assertEquals(0L, kotlinx.coroutines.runBlocking { profiles.getContentProgress(201) }.seconds)
    }

    /**
     * The player's error classifier reports a playback failure by its cause: a download's HTTP
     * status (16, with the status), a position behind the live window (22), a parse failure (7),
     * anything else as a playback error (11).
     */
    @Test
    fun thePlayersErrorClassifierReportsAFailureByItsCause() {
        val controller = app.player.PlayerController(RuntimeEnvironment.getApplication())
        val events = app.player.PlayerController.PlaybackEventListener(controller)
        fun report(cause: java.io.IOException): player.PlayerError {
            events.onPlayerError(com.google.android.exoplayer2.ExoPlaybackException.createForSource(cause))
            return controller.lastError
        }
        val spec = com.google.android.exoplayer2.upstream.DataSpec(android.net.Uri.parse("http://localhost/seg.ts"))
        val download = report(com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException(404, "Not Found", emptyMap(), spec))
        assertEquals(16, download.code)
        assertEquals(404, download.data.getInt("httpCode"))
        assertEquals(22, report(com.google.android.exoplayer2.source.BehindLiveWindowException()).code)
        assertEquals(7, report(com.google.android.exoplayer2.ParserException("bad manifest")).code)
        assertEquals(11, report(java.io.IOException("reset")).code)
        controller.destroy()
    }

    /**
     * The display check: a presentation display beside the screen stops playback (error 17)
     * unless the SDK's display setting permits secondary displays (bit 8).
     */
    @Test
    fun aPresentationDisplayStopsPlaybackUnlessPermitted() {
        val controller = app.player.PlayerController(RuntimeEnvironment.getApplication())
        val displays = RuntimeEnvironment.getApplication().getSystemService(android.hardware.display.DisplayManager::class.java)
        val display = org.robolectric.shadows.ShadowDisplayManager.addDisplay("w640dp-h480dp", 2) // an external display
        shadowOf(displays.getDisplay(display)).setFlags(android.view.Display.FLAG_PRESENTATION)
        controller.displayRouteCallback.updateDisplays(null)
        assertEquals(17, controller.lastError?.code)
        val permitted = app.player.PlayerController(RuntimeEnvironment.getApplication()).apply { displaySetting = 8 }
        permitted.displayRouteCallback.updateDisplays(null)
        assertNull(permitted.lastError)
        org.robolectric.shadows.ShadowDisplayManager.removeDisplay(display)
        controller.destroy()
        permitted.destroy()
    }
}
