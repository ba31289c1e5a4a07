package lv.lmt.straume

import android.os.Looper
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import com.google.firebase.messaging.ShadowFirebaseMessaging
import lv.lmt.straume.activity.PlayerActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The player screen: opened from the home page's cards, its playback, channel panel and guide panel. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ShadowFirebaseMessaging::class])
class PlayerTest : AppTestBase() {

    /** The home page's row titled [title]: its first card is clicked, and the player it opens. */
    private fun openFromRow(title: String): PlayerActivity {
        val main = startToMain()
        var holder: View = waitFor(main) { it is TextView && it.text?.toString() == title }
        var row: View? = null
        while (row == null) {
            holder = holder.parent as View
            row = find(holder) { it is HorizontalGridView && it.childCount > 0 }
        }
        val card = (row as HorizontalGridView).getChildAt(0)
        println("card ${card.javaClass} ${card.hasOnClickListeners()}")
        (find(card) { it.hasOnClickListeners() } ?: card).performClick()
        return next(main, PlayerActivity::class.java)
    }

    @Test
    fun aChannelCardOpensThePlayer() {
        val player = openFromRow("TV channels")
        print(player)
        repeat(8) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idle()
        }
        print(player)
        println("dialogs " + player.supportFragmentManager.fragments)
    }
}
