/*
 * Reloads recommendations for one channel every 15 seconds until its coroutine is cancelled or
 * throws. Each pass first calls TvHelpers.cancelScope on the given scope.
 */
package app.contentmanager

import android.content.Context
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import lv.lmt.straume.common.api.model.content.TvChannel
import app.tv.util.TvHelpers

class EpgRetryCoroutine(
    private val manager: ChannelContentManager,
    private val context: Context,
    private val channel: TvChannel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        while (true) {
            TvHelpers.cancelScope(scope)
            manager.loadRecommendations(context, channel, false)
            delay(15000L)
        }
    }
}
