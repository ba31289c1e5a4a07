package lv.lmt.straume

import android.view.View
import android.widget.TextView
import com.google.firebase.messaging.ShadowFirebaseMessaging
import lv.lmt.straume.activity.MainActivity
import lv.lmt.straume.model.DestinationData
import lv.lmt.straume.view.EPGCardView
import stubs.backend.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The TV guide, recordings, reminders and the background sync, from the main screen against the
 * back-end stand-in: the guide's empty store asks for the emergency sync (BootUpReceiver, then
 * SyncWorker through the app's WorkerFactory), which fills it from the stand-in's EPG.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowFirebaseMessaging::class])
class GuideAndRecordsTest : AppTestBase() {

    /** A validated network for the sync, and each test's app its own WorkManager (AppTestBase). */
    @Before
    fun readyForTheSync() {
        validatedNetwork()
        freshWorkManager()
    }

    @org.junit.After
    fun forgetWorkManager() {
        androidx.work.WorkManager.getInstance(RuntimeEnvironment.getApplication()).apply {
            cancelAllWork().result.get()
            pruneWork().result.get()
        }
        freshWorkManager()
    }

    /** The side menu's page ids: the guide (117) and My records (999745). */
    private fun open(main: MainActivity, pageId: Int) =
        main.mainViewModel.selectPage(DestinationData(pageId = pageId, shouldDelay = false, shouldFocus = true))

    /** A visible text, waiting up to [seconds] (the first full sync takes a while). */
    private fun text(main: MainActivity, value: String, seconds: Int = 20): View {
        repeat(seconds / 20) { runCatching { return waitFor(main) { it is TextView && it.text?.toString() == value } } }
        return waitFor(main) { it is TextView && it.text?.toString() == value }
    }

    private inline fun <reified T> fragment(main: MainActivity): T =
        fragments(main.supportFragmentManager).filterIsInstance<T>().first()

    /** The guide, once the emergency sync its empty store asks for has filled channel 101's row. */
    private fun guide(main: MainActivity): lv.lmt.straume.fragment.epg.EPGCategoryFragment {
        open(main, 117)
        waitFor(main) { it is lv.lmt.straume.epg.ProgramGrid }
        val guide = fragment<lv.lmt.straume.fragment.epg.EPGCategoryFragment>(main)
        until("the guide stayed empty", 150_000) { "Daily News" in row(guide, 101) }
        return guide
    }

    private fun row(guide: lv.lmt.straume.fragment.epg.EPGCategoryFragment, channel: Int) =
        guide.programTableAdapter.cardAdapters.firstOrNull { it.channelId == channel }?.cards?.map { it.title }.orEmpty()

    /** The guide after the sync shows the stand-in's programmes, its day row (a week either side) on today. */
    @Test
    fun theGuideShowsTheStandInsProgrammesAfterTheSync() {
        val main = startToMain()
        val guide = guide(main)
        val days = fragment<lv.lmt.straume.fragment.epg.EPGNavigationFragment>(main).navigationRowsFragment
        until("the day row has not selected today") {
            val grid = (days.getRowViewHolder(0)?.view as? androidx.leanback.widget.ListRowView)?.gridView
            val day = grid?.findViewHolderForAdapterPosition(grid.selectedPosition) as? androidx.leanback.widget.ItemBridgeAdapter.ViewHolder
            (day?.item as? org.joda.time.DateTime)?.toLocalDate() == org.joda.time.LocalDate.now()
        }
        // The rows fill range by range as the sync stores them.
        until("the guide lacks the stand-in's programmes", 150_000) {
            row(guide, 101).containsAll(listOf("Morning Show", "Daily News", "Evening Film")) && "Weather" in row(guide, 102)
        }
        // Programmes arriving while a sync runs leave the sync shown as running.
        guide.epgViewModel.syncStatusLiveData.value = true
        guide.epgViewModel.programsLiveData.value = guide.epgViewModel.programsLiveData.value
        assertEquals(true, guide.epgViewModel.syncStatusLiveData.value)
    }

    /**
     * In the guide after the sync, Sport Arena's row (104: records, no catch-up) scrolled to as the
     * D-pad would, then to its first coming programme that passes [test]; the card is clicked and
     * its programme returned.
     */
    private fun clickComing(main: MainActivity, test: (lv.lmt.straume.common.api.model.content.EpgItem) -> Boolean): lv.lmt.straume.common.api.model.content.EpgItem {
        val guide = guide(main)
        (waitFor(main) { it is lv.lmt.straume.epg.ProgramGrid } as lv.lmt.straume.epg.ProgramGrid)
            .scrollToPosition(guide.programTableAdapter.channels.indexOfFirst { it.id == 104 })
        val row = (waitFor(main) { it is app.epg.EpgProgramRowView && (it.programRow.adapter as? app.epg.ProgramRowAdapter)?.channelId == 104 } as app.epg.EpgProgramRowView).programRow
        val coming = { c: lv.lmt.straume.model.EPGCardItem -> c.program?.let { it.startTime.isAfterNow && test(it) } == true }
        val cards = { (row.adapter as app.epg.ProgramRowAdapter).cards }
        until("no coming programme", 150_000) { cards().any(coming) }
        // Scrolled again while the sync's later ranges, arriving, set the row back to now.
        var card: EPGCardView? = null
        until("no coming card") {
            card = find(row) { it is EPGCardView && coming(it.epgCardItem) } as EPGCardView?
            if (card == null) (row.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).scrollToPositionWithOffset(cards().indexOfFirst(coming), 0)
            card != null
        }
        card!!.performClick()
        return card!!.epgCardItem.program!!
    }

    /** The record dialog opened last. */
    private fun dialog(main: MainActivity) = { fragments(main.supportFragmentManager).filterIsInstance<app.dialog.RecordDialogFragment>().lastOrNull()?.dialog?.window?.decorView }

    /**
     * A coming programme's card in the guide opens its dialog; recording it lists it in My records
     * under the planned tab (the recorded tab shows the stand-in's earlier record).
     */
    @Test
    fun aProgrammeRecordedFromTheGuideShowsInMyRecords() {
        val main = startToMain()
        val program = clickComing(main) { !it.isPartOfSeries() }
        press(dialog(main), "Dialog record")
        until("the stand-in got no record") { BackendServer.recordIds().contains(program.id) }
        // The guide's sync ends first: no database change shows the records again after this.
        emergencySync(main, false)
        open(main, 999745)
        text(main, "Evening Film")
        // Recorded on the same day of two months, two records fall under two days.
        val day = org.joda.time.DateTime.now().withDayOfMonth(5).minusMonths(1)
        val records = listOf(day, day.minusMonths(1)).mapIndexed { i, start -> lv.lmt.straume.model.ui.ContentUiModel(id = i, startTime = start, endTime = start.plusHours(1)) }
        assertEquals(2, (app.viewmodel.coroutines.RecordsGroupingTransform(fragment<lv.lmt.straume.fragment.RecordsCategoryFragment>(main).viewModel).apply(records) as Map<*, *>).size)
        press({ main.window.decorView }, "Planned records tab title")
        text(main, program.title!!)
    }

    /**
     * A coming episode's dialog records its whole series; My records lists the coming episode under
     * the planned tab. Back in the guide the episode's dialog offers to cancel the series record,
     * which the stand-in then drops.
     */
    @Test
    fun aSeriesRecordedFromTheGuideShowsInMyRecordsAndIsCancelled() {
        val main = startToMain()
        val episode = clickComing(main) { it.isPartOfSeries() }
        press(dialog(main), "Dialog record all")
        until("the stand-in got no series record") { BackendServer.seriesRecordIds() == listOf(episode.seriesContentId) }
        open(main, 999745)
        press({ main.window.decorView }, "Planned records tab title")
        text(main, episode.title!!)
        clickComing(main) { it.id == episode.id }
        press(dialog(main), "Dialog cancel record all")
        press(dialog(main), "Yes")
        until("the stand-in kept the series record") { BackendServer.seriesRecordIds().isEmpty() }
    }

    /** Clicks the view (or its first clickable parent) showing [text] under [root], once it shows. */
    private fun press(root: () -> View?, text: String) {
        var v: View? = null
        until("\"$text\" did not show") { v = root()?.let { r -> find(r) { it is TextView && it.text?.toString() == text } }; v != null }
        while (!v!!.hasOnClickListeners()) v = v!!.parent as View
        v!!.performClick()
    }

    private fun lastSync(main: MainActivity) =
        ((main.application as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as app.di2.SingletonC).lastSyncStore().preferences

    /**
     * The full sync runs at most hourly: asked again within the hour it fetches nothing. Once the
     * hour has passed it asks for the programmes updated since the last sync's day, and a renamed
     * programme shows renamed.
     */
    @Test
    fun theFullSyncRunsAtMostHourlyThenFetchesTheUpdatedProgrammes() {
        val main = startToMain()
        val guide = guide(main)
        val first = emergencySync(main, false)
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, first.state)
        val fetched = BackendServer.requests("/api/v1/epg-items?").size
        val second = emergencySync(main, true, first.id)
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, second.state)
        assertEquals(fetched, BackendServer.requests("/api/v1/epg-items?").size)
        // An hour later (the last sync dated back an hour):
        val saved = lastSync(main).getLong("lastSyncDateNew", 0)
        lastSync(main).edit().putLong("lastSyncDateNew", saved - 3_600_000).commit()
        val news = guide.programTableAdapter.cardAdapters.first { it.channelId == 101 }.cards.first { it.title == "Daily News" }.program!!
        BackendServer.renameProgramme(news.id, "Late News")
        emergencySync(main, true, first.id, second.id)
        assertTrue(BackendServer.requests("/api/v1/epg-items/updated?updatedAfter=").isNotEmpty())
        until("the renamed programme did not show") { "Late News" in row(guide, 101) }
    }

    /** The stand-in failing the channel list: the sync the guide asks for fails and stores no sync date. */
    @Test
    fun aSyncTheStandInFailsEndsFailed() {
        // From the start: the channel list the app keeps once loaded would spare the sync its request.
        BackendServer.failNext("/api/v1/tv-channels", 500, null, 100)
        val main = startToMain()
        open(main, 117)
        assertEquals(androidx.work.WorkInfo.State.FAILED, emergencySync(main, false).state)
        assertEquals(0L, lastSync(main).getLong("lastSyncDateNew", 0))
    }

    /** The reminders page lists the profile's reminders the stand-in holds, under their channel. */
    @Test
    fun remindersListTheProfilesReminders() {
        val main = startToMain()
        fragment<lv.lmt.straume.fragment.MenuNavFragment>(main).navController.navigate(R.id.remindersFragment)
        text(main, "Reminders dialog fragment title")
        text(main, BackendServer.reminderTitles().single())
        text(main, "Channel One")
        // Back from another page, the screen's new view still hears of the reminders.
        val nav = fragment<lv.lmt.straume.fragment.MenuNavFragment>(main).navController
        nav.navigate(R.id.notificationsFragment)
        until { fragments(main.supportFragmentManager).none { it is lv.lmt.straume.fragment.RemindersFragment && it.view != null } }
        nav.popBackStack()
        text(main, "Channel One")
        assertTrue(fragment<lv.lmt.straume.fragment.RemindersFragment>(main).viewModel.remindersLiveData.hasActiveObservers())
    }
}
