/*
 * Each call sends the stats given at construction to the remote data source, so invoking it twice
 * sends them twice.
 */
package app.profile2

import lv.lmt.straume.common.api.model.WatchedContentStats

class SendStartWatchingContentJob(private val remote: ProfileRemoteDataSource, private val stats: WatchedContentStats) {
    suspend operator fun invoke() {
        remote.sendWatchedContentStats(stats)
    }
}
