/*
 * Builds the option bundle for one streaming source and hands it to the player controller. run
 * marks the view model as loading and then launches on the IO dispatcher, where the DRM
 * configuration and the saved playback position are fetched concurrently while the bundle is
 * filled with ABR settings, URL, languages and either a start position or a live configuration.
 * After the DRM configuration is awaited and added, a nested launch on the main dispatcher stops
 * any current playback, opens the bundle and clears the pending and loading flags. Failures in
 * that last step are logged and shown as a playback error; failures before it go to the
 * LoggingExceptionHandler.
 */
package app.activity

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.player.AbrConfiguration
import app.player.LiveConfiguration
import app.player.CatchupConfiguration as LiveConfigurationMode
import app.playback.LoggingExceptionHandler
import errors.PlaybackError
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import timber.log.Timber
import lv.lmt.straume.activity.PlayerActivity
import lv.lmt.straume.common.api.model.content.ContentStreamingSource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the suspend function type so it can be passed as a coroutine body; invoke ignores the
 * given scope and returns as soon as run has launched its own coroutine on the activity's
 * lifecycleScope.
 */
internal class SetupStreamingCoroutine(
    private val activity: PlayerActivity,
    private val source: ContentStreamingSource
) : suspend (CoroutineScope) -> Unit {

    /** The form SourceRestrictionObserver launches it in: the streaming setup as a coroutine body. */
    constructor(activity: PlayerActivity, source: ContentStreamingSource, continuation: Continuation<*>?) : this(activity, source)

    override suspend fun invoke(scope: CoroutineScope) = run()

    fun run() {
        // Defaults to true when the extra is absent, and live content always starts playing; for
        // example, extra false on non-live content gives false.
        val startPlaying = activity.intent.getBooleanExtra(PlayerActivity.IS_PAUSED_EXTRA, true)
                || activity.playerViewModel.isLiveContent
        val preferredAudioLanguage = source.preferences?.audioLanguage
        val preferredTextLanguage = source.preferences?.subtitleLanguage
        val url = Uri.parse(source.source)
        val hasDrm = source.hasDrm
        val drmKey = source.drmKey.orEmpty()

        // Set synchronously before any background work; the shown code clears it only after the
        // stream has opened successfully.
        activity.playerViewModel.setLoading(true)

        activity.lifecycleScope.launch(activity.dispatcherProvider.io() + LoggingExceptionHandler { activity.handleException(it) }) {
            // Started before the bundle is built so the DRM lookup overlaps with it; yields null
            // without DRM, in which case no DRM key is added later.
            val drmConfigurationDeferred = async {
                if (!hasDrm) {
                    null
                } else {
                    activity.playerViewModel.getDrmConfiguration(drmKey)
                }
            }

            val playbackPositionDeferred = async {
                activity.playerViewModel.getPlaybackPosition()
            }

            val intentExtras = Bundle().apply {
                // Falls back to 1 when no measurement is stored; a stored zero or negative value
                // makes require throw, which ends the IO coroutine before the player is opened.
                val maxInitialEstimatedBitrate = activity.playerViewModel.dataRepository.preferences
                    .store.get("latestBitrateMeasured", Long::class.java) ?: 1L
                require(maxInitialEstimatedBitrate > 0L) { "Max initial bitrate must be > 0" }
                // The arguments after the named ones are positional, so their order must match the
                // AbrConfiguration constructor exactly.
                val abrConfiguration = AbrConfiguration(
                    maxInitialEstimatedBitrate = maxInitialEstimatedBitrate,
                    minDurationForQualityIncreaseMs = 10000000L,
                    maxDurationForQualityDecreaseMs = 25000000L,
                    minDurationToRetainAfterDiscardMs = 25000000L,
                    minTimeBetweenBufferReevaluationMs = 1000000L,
                    bufferedFractionToLiveEdgeForQualityIncrease = 1.25f,
                    exponentialDecreaseTargetPlaybackSpeed = 0.75f,
                    null,
                    -1,
                    false,
                    1,
                    2000,
                    0.5f,
                    3145728,
                    1500,
                    262144L,
                    0.2f,
                    0.025f,
                    8
                )
                putParcelable("INTENT_ABR_CONFIGURATION", abrConfiguration)

                val playableUrl = activity.playerViewModel.getPlayableStreamUrl(url.toString())
                putString("INTENT_URL", playableUrl)
                putBoolean("INTENT_START_PLAYING", startPlaying)
                putBoolean("INTENT_CLIP_PERIODS", false)
                // Languages are lowercased; a missing preference stores the key with a null value.
                putString("INTENT_PREFERRED_AUDIO_LANGUAGE", preferredAudioLanguage?.lowercase())
                putString("INTENT_PREFERRED_TEXT_LANGUAGE", preferredTextLanguage?.lowercase())
                putBoolean("INTENT_PAUSE_ON_HDMI_DISCONNECTED", false)
                // Bundle building suspends here until the position is known, and the value is also
                // kept on the activity.
                activity.lastPosition = playbackPositionDeferred.await()
                // Exactly one of the two keys is set: a non-negative position on non-live content
                // is converted to milliseconds (90 becomes 90000), anything else gets the live
                // configuration.
                if (activity.lastPosition >= 0L && !activity.playerViewModel.isLiveContent) {
                    val positionMs = activity.lastPosition * 1000
                    putLong(
                        "INTENT_POSITION_TO_PLAY",
                        positionMs
                    )
                } else {
                    putParcelable(
                        "INTENT_LIVE_CONFIGURATION",
                        LiveConfiguration(
                            null,
                            5000,
                            2,
                            0.5f,
                            false,
                            LiveConfigurationMode.DEFAULT,
                            -9223372036854775807L,
                            true,
                            -9223372036854775807L,
                            0L,
                            -1
                        )
                    )
                }
            }

            val playerController = activity.playerViewModel.playerController
            // Awaited only after the bundle is complete; an exception from getDrmConfiguration is
            // rethrown here and skips the main-thread step.
            drmConfigurationDeferred.await()?.let { configuration ->
                intentExtras.putParcelable("INTENT_DRM_CONFIGURATION", configuration)
            }

            // A child of the IO coroutine, so it shares its exception handler for anything not
            // caught below.
            launch(activity.dispatcherProvider.main()) {
                try {
                    // Stops the previous session before opening the new bundle so the two do not
                    // overlap.
                    activity.playerViewModel.stopPlaybackIfActive()
                    playerController.openFromBundle(intentExtras)
                    // Reached only if openFromBundle did not throw; on failure the loading flag
                    // stays set and the error is shown instead.
                    activity.playerViewModel.contentDataPending = false
                    activity.playerViewModel.setLoading(false)
                    activity.onStreamOpened()
                } catch (e: Exception) {
                    Timber.e(e, "Can't play")
                    activity.baseViewModel2.showError(PlaybackError(e), e.message)
                }
            }
        }
    }
}
