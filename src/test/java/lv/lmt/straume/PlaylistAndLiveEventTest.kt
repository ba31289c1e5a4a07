package lv.lmt.straume

import app.util2.OneShot
import com.google.firebase.messaging.ShadowFirebaseMessaging
import lv.lmt.straume.activity.MainActivity
import lv.lmt.straume.model.ClickableModel
import lv.lmt.straume.model.ui.ContentUiModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The playlist page and the live event page, with the first commit's pieces they now run on: the
 * playlist row's header presenter, the playlist's favourite click and the live event's refreshed
 * recommendations.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowFirebaseMessaging::class])
class PlaylistAndLiveEventTest : AppTestBase() {
    private fun open(main: MainActivity, id: Int, type: String) = main.baseViewModel.clickableEvents.postValue(
        OneShot(ClickableModel(ContentUiModel.Builder().withId(id).withType(type).build(), "2"))
    )

    private fun showsText(main: MainActivity, text: String) = waitFor(main) { v -> texts(v).contains(text) }

    @Test
    fun aPlaylistShowsItsCountAndItsFavouriteButtonTurnsSavedAtOnce() {
        val main = startToMain()
        open(main, 401, "Playlist")
        // The stand-in's "Weekend picks" holds three films.
        showsText(main, "3 videos")
        showsText(main, "Favorite content btn title")
        waitFor(main) { it.id == R.id.favorite_content_btn_ll }.performClick()
        showsText(main, "Favorite content btn title saved")
        until { 401 in stubs.backend.BackendServer.favoriteIds() }
    }

    @Test
    fun aLiveEventShowsItsRecommendations() {
        val main = startToMain()
        open(main, 501, "LiveStream")
        showsText(main, "Harbour Festival")
        showsText(main, "Recommended videos")
        // The start passes while the page stays open: the minute's refresh of its dates shows it live.
        val countdown = fragments(main.supportFragmentManager).filterIsInstance<lv.lmt.straume.fragment.CountdownFragment>().first()
        val viewModel = androidx.lifecycle.ViewModelProvider(countdown)[lv.lmt.straume.viewmodel.CountdownViewModel::class.java]
        org.joda.time.DateTimeUtils.setCurrentMillisFixed(viewModel.getHeaderModel().liveDateFrom.millis + 3_600_000)
        try {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1))
            until("the event did not turn live") { viewModel.getHeaderModel().type == lv.lmt.straume.model.ui.CountdownUiModel.Type.Live }
        } finally {
            org.joda.time.DateTimeUtils.setCurrentMillisSystem()
        }
    }
}
