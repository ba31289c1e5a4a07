package app.profile2

import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.api.model.WatchedContentStats

/** Sends the STARTED watch report through the remote source. */
class SendWatchStartedJob(
    private val remote: ProfileRemoteDataSource,
    private val stats: WatchedContentStats
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        remote.sendWatchedContentStats(stats)
    }
}
