/*
 * Decides whether to show the side panel tutorial: only when the settings enable the overlay and
 * the repeat interval has passed since the timestamp stored in shared preferences. When it shows
 * the tutorial, it stores a new timestamp.
 */
package app.viewmodel.coroutines

import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.viewmodel.PlayerActivityViewModel
import org.joda.time.DateTime
import app.util2.OneShot

class TutorialPanelCheck(
    private val viewModel: PlayerActivityViewModel
) : suspend (CoroutineScope) -> Unit {

    /** The form TvChannelObserver launches it in. */
    constructor(viewModel: PlayerActivityViewModel, continuation: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val settings = viewModel.settingsRepository.getSettings()
        val preferenceStore = viewModel.dataRepository.sharedPreferenceManager.store

        if (settings.showSidePanelsOverlay != 1) {
            return
        }

        val repeatTime = settings.sidePanelsOverlayRepeatIntervalMinutes
        val timeOfLastShownObj = preferenceStore.get(
            "lastTutorialDisplayTimestamp",
            Long::class.java
        )
        // With no stored timestamp the last display counts as time 0, so the first check shows the
        // tutorial.
        val timeOfLastShown = if (timeOfLastShownObj != null) timeOfLastShownObj.toLong() else 0L
        // Minutes to milliseconds: 30 becomes 1,800,000.
        val millisRepeatTime = repeatTime.toLong() * 60 * 1000
        val currentTime = DateTime().getMillis()

        // Strictly greater: exactly one interval after the last display is not enough.
        if (currentTime - timeOfLastShown > millisRepeatTime) {
            viewModel.showTutorial.setValue(OneShot(true))
            val newTimestamp = DateTime().getMillis()
            preferenceStore.put("lastTutorialDisplayTimestamp", newTimestamp)
        }
    }
}
