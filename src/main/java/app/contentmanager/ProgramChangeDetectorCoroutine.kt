/*
 * Polls one channel every 10 seconds for a change of its current program by comparing ids with the
 * manager's current EPG item. On a change it reports the old program as finished with its tracked
 * playback time, then refreshes the channel info and loading state. It then lets
 * ChannelContentManager handle the change, and restarts the tracker and start reporting for the
 * new program. The loop ends only through cancellation or an exception.
 */
package app.contentmanager

import android.content.Context
import kotlinx.coroutines.delay
import timber.log.Timber
import app.tv.util.TvHelpers
import app.util2.OneShot
import kotlinx.coroutines.CoroutineScope
import profile.PlaybackTimeReporterApi
import profile.ProfileWatchReporterApi

class ProgramChangeDetectorCoroutine(
    private val manager: TvChannelContentManager,
    private val channelId: Int,
    private val context: Context
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (true) {
            // The delay comes before the check, so the first comparison happens 10 seconds after
            // start, not immediately.
            delay(10000L)
            TvHelpers.cancelScope(scope)
            val newItem = manager.programLocalRepository.getCurrentProgram(channelId)
            val currentItem = TvHelpers.firstElement(manager.currentEpgItem)
            // Comparing ids with safe calls treats null against null as no change, while a program
            // appearing or disappearing counts as one.
            if (currentItem?.id != newItem?.id) {
                // Program changed
                val oldItem = TvHelpers.firstElement(manager.currentEpgItem)
                if (oldItem != null) {
                    sendFinishedWatching(
                        sendFinishedWatchingContentUseCase = manager.sendFinishedWatchingContentUseCase,
                        id = oldItem.id,
                        playbackTime = manager.playbackTimeTracker.getPlaybackTime()
                    )
                }
                Timber.d("Program has changed to: %s", newItem?.title)
                val channel = manager.getCurrentChannel()
                if (channel != null) {
                    val availableStartOver = app.contentmanager.ChannelContentManager.Companion.isStartOverAvailable(manager)
                    manager.channelInfoLiveData.value = TvHelpers.buildChannelInfo(channel, context, newItem, availableStartOver)
                    manager.loadingState.value = OneShot(true)
                }
                app.contentmanager.ChannelContentManager.handleProgramChange(manager, context, newItem)
                if (newItem != null) {
                    manager.playbackTimeTracker.totalTime = 0L
                    manager.playbackTimeTracker.start()
                    sendStartWatching(
                        sendStartWatchingContentUseCase = manager.sendStartWatchingContentUseCase,
                        id = newItem.id,
                        channelId = channelId
                    )
                }
            }
        }
    }
}
