/*
 * Adapts the shared video manager to a live broadcast, where position and time are measured
 * against the stream's liveDateFrom and liveDateTo rather than a fixed duration. It turns off
 * tracking, refresh and the parental lock, and opening the stream stops current playback and hands
 * the player to live TV mode. Content still comes from the inherited postContentId and
 * contentFlow. release, setLiveDates and updateProgress read the content stored through
 * setNextContent and skip their date handling when it is not a LiveStream.
 */
package app.contentmanager

import android.content.Context
import app.content.GetRecommendationRowUseCase
import app.content2.ContentRepository
import app.device.info.ProgressCalculator
import app.playback.DispatcherProvider
import app.playback.PlayableContentFinder
import app.player.PlayerController
import app.settings2.SettingsRepository
import app.tracker.PlaybackTimeTracker
import lv.lmt.straume.common.api.model.content.LiveDates
import lv.lmt.straume.common.api.model.content.LiveStream
import lv.lmt.straume.common.model.player.DurationMillis
import lv.lmt.straume.common.model.player.PositionMillis
import lv.lmt.straume.common.model.player.toSignedTimestamp
import lv.lmt.straume.common.model.player.toTimestamp
import lv.lmt.straume.model.ProgressInfo
import org.joda.time.DateTime
import profile.GetContentProgressUseCase
import profile.PlaybackTimeReporterApi
import profile.ProfileRecordApi
import app.ui.defaults.OptionalArgs
import kotlinx.coroutines.flow.firstOrNull

class LiveStreamContentManager(
    contentRepository: ContentRepository,
    playableContentFinder: PlayableContentFinder,
    settingsRepository: SettingsRepository,
    private val playbackTimeTracker: PlaybackTimeTracker,
    getRecommendationRowUseCase: GetRecommendationRowUseCase,
    sendFinishedWatchingContentUseCase: PlaybackTimeReporterApi,
    getContentProgressUseCase: GetContentProgressUseCase,
    updateContentProgressUseCase: ProfileRecordApi,
    getContentUseCase: OptionalArgs,
    dispatcherProvider: DispatcherProvider,
    private val contentProgressHelper: ProgressCalculator
) : VideoContentManager(
    contentRepository,
    playableContentFinder,
    settingsRepository,
    playbackTimeTracker,
    getRecommendationRowUseCase,
    sendFinishedWatchingContentUseCase,
    getContentProgressUseCase,
    updateContentProgressUseCase,
    getContentUseCase,
    dispatcherProvider
) {


    override val isTrackingEnabled: Boolean
        get() = false

    override fun refresh() {
        //noop
    }

    override suspend fun openStream(
        playerController: PlayerController,
        autoPlay: Boolean
    ) {
        // No stream source is opened here; the player's own live TV mode takes over instead.
        stop()
        playerController.playbackMode.goToLiveTV()
    }

    override suspend fun willBeAvailableInArchive(): Boolean {
        // Collecting contentFlow runs its loader again, and a null flow, an empty flow or content
        // that is not a LiveStream all give false.
        return (contentFlow?.firstOrNull() as? LiveStream)?.willBeAvailableInArchive == true
    }


    override fun release() {
        // If the held content is not a LiveStream, the tracker is stopped without its time being
        // changed.
        val liveStream = getNextContent() as? LiveStream
        val dateTimeFrom = liveStream?.liveDateFrom
        val currentDate = DateTime()
        // For example, a start at 10:00 and a release at 10:30 give 1800000 ms / 1000 = 1800 s,
        // which overwrites the tracker total before it is stopped.
        if (dateTimeFrom != null) {
            // seconds elapsed since the live broadcast started
            playbackTimeTracker.totalTime = (currentDate.millis - dateTimeFrom.millis) / 1000
        }
        playbackTimeTracker.stop()
    }

    override suspend fun initialize(
        context: Context,
        playerController: PlayerController
    ) {
        // Reuses the inherited contentId with no start position, loading through the inherited
        // postContentId.
        postContentId(context, contentId, null)
    }

    /**
     * Updates the dates in place on the held LiveStream, so release and updateProgress use them on
     * their next call.
     */
    override fun setLiveDates(liveDates: LiveDates) {
        (getNextContent() as? LiveStream)?.updateDates(liveDates)
    }

    override suspend fun isParentalLocked(): Boolean {
        return false
    }

    override fun updateProgress(
        positionMillis: Long,
        startTimestamp: Long,
        endTimestamp: Long
    ) {
        val liveStream = getNextContent() as? LiveStream ?: return
        val dateTimeFrom = liveStream.liveDateFrom
        val dateTimeTo = liveStream.liveDateTo
        // The helper receives both broadcast bounds, and either bound may be null.
        val progressPercent = contentProgressHelper.getProgress(dateTimeFrom, dateTimeTo)

        // startText is the full broadcast length: 20:00 to 22:00 gives 7200000 ms, and it is null
        // if either date is missing.
        val startText = dateTimeFrom?.let {
            val diffMillis = dateTimeTo?.millis?.minus(it.millis)
            diffMillis?.let { millis -> DurationMillis(millis).toTimestamp() }
        }

        // endText is the position relative to the broadcast start, signed so that a position
        // before the start comes out negative, and the offset is 0 when there is no start date.
        val endText = positionMillis.let {
            val diffMillis = dateTimeFrom?.let { dateFrom -> it - dateFrom.millis } ?: 0L
            PositionMillis(diffMillis).toSignedTimestamp()
        }

        // the position is only shown once the end of the broadcast is known
        val progress = if (dateTimeTo != null) endText else null

        // postValue lets this run off the main thread, and the last field is always 0f here.
        getProgressInfo().postValue(
            ProgressInfo(
                progress,
                startText,
                progressPercent,
                0f
            )
        )
    }

}
