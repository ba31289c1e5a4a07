/*
 * Builds the Intents that open playback, either in PlayerActivity or through a YouTube URI. For
 * on-demand content, createPlayerIntent first reads the stored watch progress. If the content is
 * live, or ProgressCalculator.isInRange rejects the progress, it returns the intent straight away.
 * Otherwise it shows a continue-watching dialog and suspends until the user presses a button,
 * which returns the intent, or dismisses the dialog, which cancels the caller. Fully watched
 * content has its stored progress reset to zero on an IO coroutine, and progressJob makes a newer
 * reset cancel the previous one.
 */
package app.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import app.activity.BaseActivity
import app.device.info.ProgressCalculator
import app.dialog.ContinueWatchingDialogFragment
import app.playback.DispatcherProvider
import app.playback.LoggingExceptionHandler
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import lv.lmt.straume.activity.PlayerActivity
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.model.StraumeDialogButtonData
import lv.lmt.straume.model.ui.ContentUiModel
import profile.GetContentProgressUseCase
import profile.ProfileRecordApi

class PlayableClickHelper(
    private val contentProgressHelper: ProgressCalculator,
    private val watchSecondsSource: GetContentProgressUseCase,
    private val progressRepository: ProfileRecordApi,
    private val dispatcherProvider: DispatcherProvider,
) {

    /**
     * The most recent progress-reset launch. Each reset runs in a new CoroutineScope that is not
     * tied to any lifecycle, so this field is the only handle that can cancel it.
     */
    private var progressJob: Job? = null

    suspend fun createPlayerIntent(
        context: Context,
        contentUiModel: ContentUiModel,
        playlistId: Int,
        pageId: String
    ): Intent? {
        val intent = Intent(context, PlayerActivity::class.java).apply {
            putExtra(PlayerActivity.INTENT_PAGE_ID, pageId)
            putExtra(PlayerActivity.INTENT_CONTENT_ID, contentUiModel.id)
            putExtra(PlayerActivity.INTENT_CONTENT_TYPE, contentUiModel.type)
            // A playlist id of 0 or below is left out, so PlayerActivity gets no playlist extra at
            // all.
            if (playlistId > 0) {
                putExtra(PlayerActivity.INTENT_PLAYLIST_ID, playlistId)
            }
        }

        // This suspends on the use case before any decision is made, so even live content waits
        // for this lookup.
        val secondsWatched = watchSecondsSource(contentUiModel.id)

        val totalSeconds = secondsWatched.totalSeconds
        val seconds = secondsWatched.seconds

        if (contentUiModel.isLive || !contentProgressHelper.isInRange(seconds, totalSeconds)) {

            // For example, 1800 seconds watched of 1800 total resets the stored progress to 0 and
            // starts from the beginning. A pair that isInRange rejects but that is below the total
            // returns the intent with no reset.
            if (seconds >= totalSeconds) {
                progressJob?.cancel()
                progressJob = CoroutineScope(
                    dispatcherProvider.io().plus(LoggingExceptionHandler("Error updating video progress"))
                )
                    .launch {
                        progressRepository.saveContentProgress(contentUiModel.id, 0, totalSeconds)
                    }
            }
            return intent
        }

        // The image can be null, which bundleOf stores as a null entry.
        val imageUrl = contentUiModel.getContentTypeDependentImage(Section.Layout.HORIZONTAL)?.fullPath
        val titleLabel = contentUiModel.title
        val secondsWatchedField = seconds
        val totalSecondsField = totalSeconds

        val continueDialog = ContinueWatchingDialogFragment().apply {
            arguments = bundleOf(
                "image_url" to imageUrl,
                "titleLabel" to titleLabel,
                "seconds_watched" to secondsWatchedField,
                "total_seconds" to totalSecondsField,
            )
        }

        // This cast throws ClassCastException unless the context is a BaseActivity, and only this
        // dialog path needs it.
        val activity = context as BaseActivity
        continueDialog.show(activity.supportFragmentManager, null)

        // Suspend until the user picks an action or dismisses the dialog
        return suspendCancellableCoroutine { cont ->
            continueDialog.onButtonClick = { buttonData ->
                if (buttonData.identifier == StraumeDialogButtonData.Identifier.RESTART) {
                    // Restart mode — reset progress to zero
                    progressRepository.saveContentProgress(
                        contentUiModel.id, 0, totalSecondsField
                    )
                }
                cont.resume(intent)
                continueDialog.closeDialog(false, false)
            }

            // Dismissing cancels the suspended call, so the caller gets a CancellationException
            // instead of an intent. A cancel that arrives after the button callback has resumed
            // has no effect.
            continueDialog.onDismissCallback = {
                cont.cancel()
            }
        }
    }

    /** createTvChannelIntent, as the live event's load (LiveStreamDataLoad) names it. */
    fun createChannelIntent(context: Context, contentId: Int, pageId: String): Intent =
        createTvChannelIntent(context, contentId, pageId)

    fun createTvChannelIntent(context: Context, contentId: Int, pageId: String): Intent {
        // run returns the value of its last putExtra call, which is this same Intent.
        return Intent(context, PlayerActivity::class.java).run {
            // The content type is the literal "TvChannel". Channels skip the progress lookup and
            // the dialog.
            putExtra(PlayerActivity.INTENT_CONTENT_TYPE, "TvChannel")
            putExtra(PlayerActivity.INTENT_CONTENT_ID, contentId)
            putExtra(PlayerActivity.INTENT_PAGE_ID, pageId)
        }
    }

    fun createYoutubeIntent(videoId: String, pageId: String): Intent {
        // An implicit ACTION_VIEW on the vnd.youtube scheme, so whichever installed app handles
        // that scheme opens it, not PlayerActivity.
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse("vnd.youtube://${videoId}")
        ).apply {
            putExtra(PlayerActivity.INTENT_CONTENT_ID, videoId)
            putExtra(PlayerActivity.INTENT_PAGE_ID, pageId)
            putExtra("finish_on_ended", true)
        }
    }
}
