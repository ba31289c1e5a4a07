/*
 * Decides whether a series counts as watched from one of its episodes, using the stored watched
 * flag, the watch history and the credits length.
 */
package app.content2

import app.progress.ProgressDataSource
import app.settings2.SettingsRepository
import app.ui.helpers.findFirstEpisode
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.Episode
import lv.lmt.straume.common.api.model.content.Series
import profile.WatchHistoryDataSource

class SeriesProgressRepository(
    private val watchHistorySource: WatchHistoryDataSource,
    private val progressDataSource: ProgressDataSource,
    private val settingsRepository: SettingsRepository
) {
    suspend fun isSeriesWatched(series: Series, episode: Episode): Boolean {
        val firstEpisode = series.findFirstEpisode()
        // Any episode other than the first, or a series with no first episode, gives true without
        // checking progress.
        return if (firstEpisode == null || episode.id != firstEpisode.id) {
            true
        } else {
            progressDataSource.isContentWatched(episode.id) && !episode.watchedBeyondTitles()
        }
    }

    suspend fun Content.watchedBeyondTitles(): Boolean {
        val l = watchHistorySource.getWatchSeconds(this.id).run {
            totalSeconds.toLong() - seconds
        }
        // Falls back to the default credits length from settings; for example, total 1500 s and
        // 1400 s watched leave 100 s, and 120 s of credits gives true.
        val watched = this.creditsLength ?: settingsRepository.getSettings().defaultVideoCreditsLength.toLong()
        return watched >= l
    }
}
