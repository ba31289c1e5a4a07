package lv.lmt.straume

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.util2.OneShot
import com.google.firebase.messaging.ShadowFirebaseMessaging
import lv.lmt.straume.activity.MainActivity
import lv.lmt.straume.activity.PlayerActivity
import lv.lmt.straume.model.ClickableModel
import lv.lmt.straume.model.MoreContent
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.model.ui.MenuItemUiModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Browsing from the main screen on the stand-in's data: pages and the "more" grid, the click
 * routing with its access gate, content details, search and the notifications page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowFirebaseMessaging::class])
class BrowsingTest : AppTestBase() {
    /** A card or menu click, handed to the app's click routing as the screens do. */
    private fun click(main: MainActivity, item: Any, pageId: String? = "2") =
        main.baseViewModel.clickableEvents.postValue(OneShot(ClickableModel(item, pageId)))

    private fun content(id: Int, type: String) = ContentUiModel.Builder().withId(id).withType(type).build()

    private fun mainNav(main: MainActivity) = Navigation.findNavController(main, R.id.main_nav_fragment)

    private fun showsText(main: MainActivity, text: String) = waitFor(main) { v -> texts(v).contains(text) }

    /** Waits for a resumed fragment of [cls] anywhere in [main]. */
    private fun <T : Fragment> showsFragment(main: MainActivity, cls: Class<T>): T {
        waitFor(main) { fragments(main.supportFragmentManager).any { cls.isInstance(it) && it.isResumed } }
        return cls.cast(fragments(main.supportFragmentManager).first { cls.isInstance(it) })
    }

    /**
     * The home page's "New movies" holds 21 films, a page of 20 and one more: its row ends in the
     * "more" card, whose click opens the section's grid, which pages on to the last film.
     */
    @Test
    fun theMoreCardOpensTheSectionGridAndAMenuPageShowsItsRows() {
        val main = startToMain()
        assertTrue(find(clickCard(main, "New movies", 20)) { it is lv.lmt.straume.view.MoreContentCardView } != null)
        val grid = find(showsFragment(main, lv.lmt.straume.fragment.GridContainerFragment::class.java).requireView()) {
            it is androidx.leanback.widget.VerticalGridView
        } as androidx.leanback.widget.VerticalGridView
        until("the grid did not page on to the section's last film") {
            texts(grid).contains("Morning Tide").also { if (!it) grid.scrollToPosition(grid.adapter!!.itemCount - 1) }
        }
        click(main, MenuItemUiModel("Movies", "", 3, null))
        showsText(main, "Quiet Harbour")
    }

    @Test
    fun aCalendarPageListsItsChannelsProgrammesOfTheDay() {
        val main = startToMain()
        click(main, MenuItemUiModel("News calendar", "", 40, null))
        showsFragment(main, app.ui.CalendarFragment::class.java)
        showsText(main, "News days")
        showsText(main, "News 24")
    }

    @Test
    fun aPageTheStandInDoesNotHaveShowsTheNotFoundPage() {
        val main = startToMain()
        click(main, MenuItemUiModel("Gone", "", 4242, null))
        showsFragment(main, app.ui.PageNotFoundFragment::class.java)
    }

    @Test
    fun eachContentTypeAndPageTypeRoutesToItsScreen() {
        val main = startToMain()
        val cases = listOf(
            content(201, "Movie") to R.id.videoDetailsFragment,
            content(301, "Series") to R.id.seriesFragment,
            content(3101, "Season") to R.id.seriesFragment,
            content(310101, "Episode") to R.id.seriesFragment,
            content(401, "Playlist") to R.id.playlistFragment,
            content(501, "LiveStream") to R.id.countdownFragment,
            MoreContent(1102, "Drama", lv.lmt.straume.common.api.model.section.Section.Layout.VERTICAL) to R.id.gridContainerFragment,
            MenuItemUiModel("Search", "", 28, "search-input") to R.id.searchFragment,
            MenuItemUiModel("Movies", "", 3, null) to R.id.pageWrapperFragment,
        )
        for ((item, destination) in cases) {
            click(main, item)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("$item", destination, mainNav(main).currentDestination!!.id)
        }
    }

    @Test
    fun aLiveCardPlaysAndTheAccessGateRefusesARestrictedMovie() {
        val main = startToMain()
        // A card of the home page's TV channels row, clicked as a user would.
        waitFor(main) { it.hasOnClickListeners() && texts(it).contains("Channel One") }.performClick()
        until { shadowOf(main).peekNextStartedActivity()?.component?.className == PlayerActivity::class.java.name }
        shadowOf(main).nextStartedActivity
        // The stand-in's user has the BASE subscription only; this film needs PREMIUM.
        click(main, content(209, "Movie"))
        showsText(main, "Gold Edition")
        waitFor(main) { it.id == R.id.play_btn_ll }.performClick()
        showsFragment(main, app.dialog.MissingRightsDialog::class.java)
        assertEquals(null, shadowOf(main).peekNextStartedActivity())
    }

    @Test
    fun detailsOfAMovieSeriesPlaylistAndLiveEventWithFavouriteTrailerAndPlay() {
        val main = startToMain()
        click(main, content(201, "Movie"))
        showsText(main, "The Long Road")
        assertTrue(201 !in stubs.backend.BackendServer.favoriteIds())
        waitFor(main) { it.id == R.id.favorite_content_btn_ll }.performClick()
        until { 201 in stubs.backend.BackendServer.favoriteIds() }
        waitFor(main) { it.id == R.id.watch_trailer_btn }.performClick()
        until { shadowOf(main).nextStartedActivity?.component?.className == PlayerActivity::class.java.name }
        waitFor(main) { it.id == R.id.play_btn_ll }.performClick()
        until { shadowOf(main).peekNextStartedActivity()?.component?.className == PlayerActivity::class.java.name }
        click(main, content(301, "Series"))
        showsText(main, "Harbour Town")
        // Down from the header to the first season's episodes.
        showsFragment(main, lv.lmt.straume.fragment.SeriesDetailsFragment::class.java).childFragmentManager
            .findFragmentById(R.id.series_row_fragment).let { it as androidx.leanback.app.RowsSupportFragment }.setSelectedPosition(2)
        showsText(main, "Arrival")
        click(main, content(401, "Playlist"))
        showsText(main, "Weekend picks")
        // A live event 30 hours ahead: its countdown.
        click(main, content(501, "LiveStream"))
        showsText(main, "Harbour Festival")
    }

    /** A search the server fails runs again when the same words are asked for once more. */
    @Test
    fun searchShowsTheStandInsResults() {
        val main = startToMain()
        click(main, MenuItemUiModel("Search", "", 28, "search-input"))
        val box = waitFor(main) { it is EditText } as EditText
        val sent = stubs.backend.BackendServer.requests("/api/v1/pages/search").size
        stubs.backend.BackendServer.failNext("/api/v1/pages/search", 500, null, 1)
        box.setText("harbour")
        until("the search was not sent") { stubs.backend.BackendServer.requests("/api/v1/pages/search").size > sent }
        box.setText("harbour")
        showsText(main, "Harbour Town")
        // The row counts the stand-in's hits: Quiet Harbour, Harbour Town and Harbour Festival.
        showsText(main, "Results (3)")
    }

    @Test
    fun theNotificationsPageShows() {
        val main = startToMain()
        // The side menu's page choice, as its items make it.
        main.mainViewModel.selectPage(lv.lmt.straume.model.DestinationData(5, null, false, false))
        showsFragment(main, lv.lmt.straume.fragment.NotificationsFragment::class.java)
    }
}
