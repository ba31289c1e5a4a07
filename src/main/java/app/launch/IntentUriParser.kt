package app.launch

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.content2.ContentRepository
import app.content2.TvSubscriptionRepository
import app.ui.defaults.OptionalArgs
import app.usecase.GetCachedChannelUseCase
import lv.lmt.straume.activity.MainActivity
import lv.lmt.straume.activity.PlayerActivity
import lv.lmt.straume.common.api.model.Page

/**
 * Turns the link the app was opened with into the intent that opens it: the launcher's programme
 * links (player://player.example/vod?id=.., /movie?id=.., /channel?id=.., /series?series_id=..)
 * and the app's own links (straume://<host>/vod, movie, channel, series, episode?episode_id=..&
 * series_id=.., playlist?id=.., category?id=<page>). Without a link, or with one it doesn't know,
 * the main screen opens as it is.
 *
 * The main screen reads the extras: "openedPageIdExtraKey" (page id or slug), "content_type" with
 * "content_id" (and "custom_episode_id" for an episode) and "page_id", the home page's slug that
 * the home page's cards pass with their clicks (the details screens require one). A channel opens
 * in the player when it is in the channel list and the user may watch it; otherwise the main
 * screen opens.
 */
class IntentUriParser {

    suspend fun getLaunchIntent(
        context: Context,
        uri: Uri?,
        tvSubscriptionRepository: TvSubscriptionRepository,
        contentRepository: ContentRepository,
        getCachedChannelUseCase: GetCachedChannelUseCase,
        optionalArgs: OptionalArgs
    ): Intent = parse(context, uri, tvSubscriptionRepository, contentRepository, getCachedChannelUseCase, optionalArgs)

    @Suppress("UNUSED_PARAMETER")
    suspend fun parse(
        context: Context,
        uri: Uri?,
        tvSubscriptionRepository: TvSubscriptionRepository,
        contentRepository: ContentRepository,
        getCachedChannelUseCase: GetCachedChannelUseCase,
        optionalArgs: OptionalArgs
    ): Intent {
        val main = Intent(context, MainActivity::class.java)
        if (uri == null) return main
        val id = uri.getQueryParameter("id")?.toIntOrNull()
        return when (uri.lastPathSegment) {
            "vod" -> id?.let { main.content("content_type_vod", it) } ?: main
            "movie" -> id?.let { main.content("content_type_movie", it) } ?: main
            "playlist" -> id?.let { main.content("content_type_playlist", it) } ?: main
            "series" -> uri.getQueryParameter("series_id")?.toIntOrNull()
                ?.let { main.content("content_type_series", it) } ?: main
            "episode" -> {
                val seriesId = uri.getQueryParameter("series_id")?.toIntOrNull()
                val episodeId = uri.getQueryParameter("episode_id")?.toIntOrNull()
                if (seriesId == null || episodeId == null) main
                else main.content("content_type_series", seriesId).putExtra("custom_episode_id", episodeId)
            }
            "category" -> uri.getQueryParameter("id")?.let { main.putExtra("openedPageIdExtraKey", it) } ?: main
            "channel" -> {
                val channel = id?.let { getCachedChannelUseCase.getChannel(it) }
                if (channel != null && tvSubscriptionRepository.hasAccess(channel)) {
                    Intent(context, PlayerActivity::class.java)
                        .putExtra(PlayerActivity.CONTENT_TYPE_EXTRA, "TvChannel")
                        .putExtra(PlayerActivity.CONTENT_ID_EXTRA, channel.id)
                        .putExtra(PlayerActivity.PAGE_SLUG_EXTRA, "117")
                        .putExtra(PlayerActivity.IS_FROM_LAUNCHER, true)
                } else {
                    main
                }
            }
            else -> main
        }
    }

    private fun Intent.content(type: String, contentId: Int): Intent =
        putExtra("content_type", type).putExtra("content_id", contentId).putExtra("page_id", Page.HOME_PAGE_SLUG)
}
