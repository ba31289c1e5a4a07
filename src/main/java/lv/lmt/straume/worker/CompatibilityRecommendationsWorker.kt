/*
 * A WorkManager job that fetches recommended videos and shows each as a recommendation
 * notification. doWork calls fetchVideos, which passes the API response to
 * generateNotificationsFromVideos. That method first cancels active notifications whose ids match
 * no fetched video. For each remaining video it builds a deep-link intent for its type, picks a
 * horizontal image and loads it as a bitmap, then posts a notification whose id is the content id.
 * WorkerFactory builds the worker from injected providers.
 */
package lv.lmt.straume.worker

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import api.ApiClientProvider
import app.coroutines.context.IntentUtils
import app.helper.StraumeFileLoaderHelper
import timber.log.Timber
import app.worker.ChildWorkerFactory
import javax.inject.Provider
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.Episode
import lv.lmt.straume.common.api.model.content.Movie
import lv.lmt.straume.common.api.model.content.Playlist
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.common.api.model.content.Vod
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.model.ui.ContentUiModel

class CompatibilityRecommendationsWorker(
    private val context: Context,
    params: WorkerParameters,
    private val apiClientProvider: ApiClientProvider,
    private val straumeImageLoaderHelper: StraumeFileLoaderHelper,
) : CoroutineWorker(
    context,
    params) {

    /**
     * Returns success whenever fetchVideos finishes; an exception from the fetch or image work
     * leaves doWork before this result.
     */
    override suspend fun doWork(): Result {
        fetchVideos()
        return Result.success()
    }

    private suspend fun fetchVideos() {
        Timber.d("Fetching video data")
        val apiResponse = apiClientProvider.getMainApiClient().getRecommendedVideos()
        generateNotificationsFromVideos(apiResponse.data)
    }

    private suspend fun generateNotificationsFromVideos(videos: List<Content>) {
        Timber.d("Updating recommendation cards")

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification ids are content ids, so an active notification whose id no fetched video
        // has is stale and is cancelled.
        notificationManager.activeNotifications.forEach {
            if (videos.none { video -> video.id == it.id }) {
                notificationManager.cancel(it.id)
            }
        }

        // Stops after 10 videos that have both a deep link and an image URL
        var postedCount = 0
        for (video in videos) {
            // Each supported content type maps to its own deep link, and an episode also carries
            // its series id; any other type gives null and is skipped.
            val intent = when (video) {
                is Vod -> IntentUtils.withFlags(Intent(Intent.ACTION_VIEW,
                    "straume://deeplink.example/vod?id=${video.id}".toUri()))

                is Movie -> IntentUtils.withFlags(Intent(Intent.ACTION_VIEW,
                    "straume://deeplink.example/movie?id=${video.id}".toUri()))

                is TvChannel -> IntentUtils.withFlags(Intent(Intent.ACTION_VIEW,
                    "straume://deeplink.example/channel?id=${video.id}".toUri()))

                is Series -> IntentUtils.withFlags(Intent(Intent.ACTION_VIEW,
                    "straume://deeplink.example/series?series_id=${video.id}".toUri()))

                is Episode -> IntentUtils.withFlags(Intent(Intent.ACTION_VIEW,
                    "straume://deeplink.example/episode?episode_id=${video.id}&series_id=${video.seriesContentId}".toUri()))

                is Playlist -> IntentUtils.withFlags(Intent(Intent.ACTION_VIEW,
                    "straume://deeplink.example/playlist?id=${video.id}".toUri()))

                else -> null
            }

            // Resolves the image the same way the UI does for a horizontal layout; content with no
            // such image gets a null URL and is skipped.
            val imageUrl = ContentUiModel.Builder()
                .withType(video.type)
                .withImageList(video.images)
                .build()
                .getContentTypeDependentImage(Section.Layout.HORIZONTAL)
                ?.fullPath
            Timber.d("Got content type (%s) with imageUrl url (%s)", video, imageUrl)

            if (intent != null && imageUrl != null) {
                // Using the video id as request code keeps one PendingIntent per video, and
                // FLAG_UPDATE_CURRENT refreshes an existing one with the same code.
                val pendingIntent = TaskStackBuilder.create(applicationContext)
                    .addNextIntentWithParentStack(intent)
                    .getPendingIntent(video.id, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                // A null bitmap posts nothing for this video, but it still counts towards the
                // limit below.
                straumeImageLoaderHelper.loadImageFromUrl(imageUrl)?.let { bitmap ->
                    val notificationBuilder = Notification.Builder(context)
                        .setContentTitle(video.title)
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .setLocalOnly(true)
                        .setOngoing(true)
                        .setColor(ContextCompat.getColor(context, R.color.accent))
                        .setCategory(Notification.CATEGORY_RECOMMENDATION)
                        .setLargeIcon(bitmap)
                        .setSmallIcon(R.drawable.ic_content_favorite)
                        .setContentIntent(pendingIntent)

                    // Posting under the content id replaces that video's earlier notification
                    // instead of adding a second one.
                    notificationManager.notify(video.id, notificationBuilder.build())
                }
                // Counts eligible videos rather than posted notifications, so with 12 eligible
                // videos the loop ends at the 10th even if some bitmaps failed to load.
                if (++postedCount >= 10) {
                    break
                }
            }
        }
    }

    class WorkerFactory(private val apiClientProvider: Provider<ApiClientProvider>,
                        private val straumeImageLoaderHelper: Provider<StraumeFileLoaderHelper>) : ChildWorkerFactory {
        /**
         * Each call takes instances from the providers and hands them to a new worker.
         */
        override fun createWorker(context: Context, parameters: WorkerParameters): ListenableWorker =
            CompatibilityRecommendationsWorker(context, parameters, apiClientProvider.get(), straumeImageLoaderHelper.get())
    }
}
