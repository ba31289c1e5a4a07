/*
 * Emits the channel's content to a flow collector. It reuses the manager's cached current content
 * when there is one, and otherwise loads it from the channel cache. The read and fill happen under
 * the manager's mutex, so concurrent callers load it only once, and the emit happens after the
 * lock is released.
 */
package app.contentmanager

import app.exception.ProfileSaveException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import lv.lmt.straume.common.api.model.content.Content

class ContentLoadCoroutine(
    private val manager: TvChannelContentManager,
    private val channelId: Int
) {
    suspend operator fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<Content>) {
        // Reuse the cached content, otherwise look it up by channel id and cache it
        val content = manager.mutex.withLock {
            val existing = manager.currentContent
            if (existing != null) {
                existing
            } else {
                // A missing channel throws ProfileSaveException, so nothing is emitted and both
                // cached fields stay unchanged.
                val loaded = manager.channelCache.findContent(channelId)
                    ?: throw ProfileSaveException("Tv channel item with id $channelId is not available")
                manager.currentContent = loaded
                manager.nextContentItem = loaded
                loaded
            }
        }
        collector.emit(content)
    }
}
