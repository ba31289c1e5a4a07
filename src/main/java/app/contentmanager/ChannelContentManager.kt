/*
 * Defines the contract each player content manager meets. The player screen's view model observes
 * the manager's MutableLiveData getters through read-only LiveData aliases, calls load or playItem
 * to fill them, and drives playback through play, processPause, stop and release. Most members
 * have defaults (empty strings, zero, null, false, ArchiveAction.NONE), so a manager overrides
 * only what its kind of content has. Aliases such as getPositionMillis or fetchCurrentEpgItem
 * forward to their counterparts, so overriding the counterpart changes both. The companion gives
 * the programme-change loop static entry points that take the manager as an argument.
 */
package app.contentmanager

import android.content.Context
import android.view.KeyEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.player.PlayerController
import app.playerui.ArchiveAction
import app.util2.OneShot
import kotlinx.coroutines.flow.Flow
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.ContentStreamingSource
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.LiveDates
import lv.lmt.straume.common.api.model.content.NextContent
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.model.ChannelChangeEvent
import lv.lmt.straume.model.ProgressInfo
import lv.lmt.straume.model.ui.ChannelInfoUiModel
import lv.lmt.straume.model.ui.RecommendedContentUiModel

/**
 * Loads one kind of content for the player (a video, an episode, a trailer, a live stream, a TV
 * channel or one of its programmes), and holds the live data the player screen observes.
 */
interface ChannelContentManager {
    fun getStreamingSourceLiveData(): MutableLiveData<ContentStreamingSource>

    fun getProgressLiveData(): MutableLiveData<ProgressInfo>

    fun getRecommendedLiveData(): MutableLiveData<RecommendedContentUiModel>

    fun getChannelInfoLiveData(): MutableLiveData<ChannelInfoUiModel>

    fun getNextContentLiveData(): MutableLiveData<NextContent>

    fun getUpcomingContentLiveData(): MutableLiveData<NextContent>

    fun getCurrentChannelLiveData(): MutableLiveData<TvChannel>

    /**
     * Each call builds a new, empty MutableLiveData, so titleLiveData observers see a title only
     * when a manager overrides this.
     */
    fun getTitleLiveData(): LiveData<String> = MutableLiveData()

    fun getDescriptionLiveData(): MutableLiveData<String>

    fun getErrorsLiveData(): MutableLiveData<OneShot<Boolean>>

    fun getChangeEventsLiveData(): MutableLiveData<OneShot<ChannelChangeEvent>>

    fun getContent(): Content?

    fun getCurrentContent(): Content? = getContent()

    fun getContentFlow(): Flow<Content>?

    fun getContentId(): Int

    fun getEpgItem(): EpgItem? = null

    /** The earliest position playback may start from, in milliseconds. */
    fun getCurrentPosition(): Long = 0L

    fun isLive(): Boolean

    fun isCatchUp(): Boolean

    fun isChannel(): Boolean = false

    fun isInitialized(): Boolean = true

    /**
     * Allows playback by default; TvChannelContentManager allows it only after playItem has set a
     * content flow whose first value is not null.
     */
    suspend fun checkPlaybackAllowed(): Boolean = true

    suspend fun isParentalLocked(): Boolean = false

    suspend fun getTitle(): String = ""

    suspend fun getDescription(): String = ""

    /** The position playback starts from, in milliseconds. */
    suspend fun getDuration(): Long = 0L

    suspend fun getChannelNumber(): Int = 0

    suspend fun getCurrentEpgItem(): EpgItem? = null

    suspend fun getCurrentChannel(): TvChannel? = null

    suspend fun getStreamUrl(): String = ""

    suspend fun getLicenseUrl(): String = ""

    /** The parameters the DRM licence request carries for this content. */
    suspend fun getRequestHeaders(url: String): Map<String, String> = HashMap()

    suspend fun willBeAvailableInArchive(): Boolean = false

    /**
     * By default no archive action is offered after progress loads, whatever playWhenReady is.
     */
    suspend fun loadProgress(playWhenReady: Boolean): ArchiveAction = ArchiveAction.NONE

    suspend fun playItem(context: Context, contentId: Int, seasonId: Int?)

    suspend fun playChannel(context: Context, channel: TvChannel, playWhenReady: Boolean) {}

    suspend fun initialize(context: Context, playerController: PlayerController) {}

    suspend fun deinitialize(playerController: PlayerController, playWhenReady: Boolean) {}

    suspend fun openStream(playerController: PlayerController, autoPlay: Boolean) {}

    suspend fun loadNextContent()

    suspend fun sendAnalytics(languageAudio: String, languageSubtitles: String)

    suspend fun loadRecommendations(context: Context, channel: TvChannel, triggerAutoPlay: Boolean = false) {}

    /**
     * Does nothing by default, so only managers that zap, such as TvChannelContentManager, react
     * to a chosen channel.
     */
    fun setChannel(channel: TvChannel?, playWhenReady: Boolean) {}

    fun setContent(content: Content?)

    fun setLiveDates(liveDates: LiveDates) {}

    fun onKeyEvent(event: KeyEvent?): Boolean = false

    fun play()

    fun onPlaybackResumed() {}

    fun onPlaybackPaused() {}

    fun updateProgress(position: Long, buffered: Long, duration: Long)

    fun refresh() {}

    fun stop()

    fun release() {}

    // The names the player screen's view model reads them by.

    fun streamingSourceLiveData(): LiveData<ContentStreamingSource> = getStreamingSourceLiveData()

    fun progressLiveData(): LiveData<ProgressInfo> = getProgressLiveData()

    fun recommendedContentLiveData(): LiveData<RecommendedContentUiModel> = getRecommendedLiveData()

    fun channelInfoLiveData(): LiveData<ChannelInfoUiModel> = getChannelInfoLiveData()

    fun nextContentLiveData(): LiveData<NextContent> = getNextContentLiveData()

    fun upcomingContentLiveData(): LiveData<NextContent> = getUpcomingContentLiveData()

    fun tvChannelLiveData(): LiveData<TvChannel> = getCurrentChannelLiveData()

    fun titleLiveData(): LiveData<String> = getTitleLiveData()

    fun subtitleLiveData(): LiveData<String> = getDescriptionLiveData()

    /**
     * Live-ended events come from the errors LiveData, so a OneShot posted there reaches
     * liveEndedLiveData observers.
     */
    fun liveEndedLiveData(): LiveData<OneShot<Boolean>> = getErrorsLiveData()

    fun channelChangeLiveData(): LiveData<OneShot<ChannelChangeEvent>> = getChangeEventsLiveData()

    /** Which of the recommendation rows gets the focus first. */
    fun getStartIndex(): Int = 0

    /**
     * The playlist id is passed on as playItem's seasonId.
     */
    suspend fun load(context: Context, contentId: Int, playlistId: Int?) = playItem(context, contentId, playlistId)

    suspend fun getControlTitle(): String = getTitle()

    suspend fun getControlSubtitle(): String = getDescription()

    /**
     * Timeshift follows isCatchUp by default; in TvChannelContentManager that is true only for a
     * channel whose hasCatchUp is true.
     */
    fun isTimeshiftAvailable(): Boolean = isCatchUp()

    fun isStartOverAvailable(): Boolean = false

    suspend fun getRecordState(timeshiftEnabled: Boolean): ArchiveAction = ArchiveAction.NONE

    /**
     * Content that can be paused is paused; anything else (live without timeshift) is stopped.
     */
    suspend fun processPause(playerController: PlayerController, timeshiftEnabled: Boolean) {
        // Both conditions must hold. For example, timeshiftEnabled true on a channel without
        // catch-up takes the else branch and stops.
        if (timeshiftEnabled && isTimeshiftAvailable()) {
            playerController.pause()
            // Runs after the player pauses; TvChannelContentManager pauses its playback time
            // tracker here, so time spent paused is not counted as played.
            onPlaybackPaused()
        } else {
            // stop runs before the player is reset; in TvChannelContentManager it reports the time
            // played of the programme on air as aborted.
            stop()
            playerController.reset()
        }
    }

    suspend fun fetchCurrentEpgItem(): EpgItem? = getCurrentEpgItem()

    /**
     * The position comes from getDuration, which this interface documents as the position playback
     * starts from.
     */
    suspend fun getPositionMillis(): Long = getDuration()

    /**
     * The minimum position comes from getCurrentPosition, which defaults to 0 milliseconds.
     */
    fun getMinPositionMillis(): Long = getCurrentPosition()

    suspend fun getTvChannel(): TvChannel? = getCurrentChannel()

    /**
     * The serial number is passed through as getRequestHeaders' url argument.
     */
    suspend fun getDrmHeaders(serialNumber: String): Map<String, String> = getRequestHeaders(serialNumber)

    // What the programme-change loop (ProgramChangeDetectorCoroutine) calls on the manager.
    companion object {
        /**
         * hasCatchUp as its state class (HasCatchUpContinuation) re-enters it: the programme on
         * air's catch-up flag, else the channel's.
         */
        @JvmStatic
        suspend fun `access$hasCatchUp`(manager: ChannelContentManager): Boolean {
            // The channel is fetched before the programme; it is used only when no programme is on
            // air.
            val channel = manager.getCurrentChannel()
            // The programme's own flag wins even when it is false; for example, a programme with
            // hasCatchUp false on a catch-up channel gives false. Only a null programme falls back
            // to the channel, and with no channel either the result is false.
            return manager.getCurrentEpgItem()?.hasCatchUp ?: (channel?.hasCatchUp == true)
        }

        /** loadEpgItemData as its state class (LoadEpgItemDataContinuation) re-enters it: the programme on air changed. */
        @JvmStatic
        suspend fun `access$loadEpgItemData`(manager: ChannelContentManager, context: Context, program: EpgItem?) =
            handleProgramChange(manager, context, program)

        // Forwards to the instance method, so the manager's override decides.
        fun isStartOverAvailable(manager: ChannelContentManager): Boolean = manager.isStartOverAvailable()

        // Only a TvChannelContentManager records the new programme, and a null program clears it;
        // other managers ignore the change.
        fun handleProgramChange(manager: ChannelContentManager, context: Context, program: EpgItem?) {
            (manager as? TvChannelContentManager)?.onProgramChanged(program)
        }
    }
}
