/*
 * Loads one Content while holding videoManager's mutex and emits it to a flow collector. Content
 * already returned by getContent is reused. Otherwise content is fetched for channelId and stored
 * as the next content, and the playable item found for contentId becomes the current content.
 */
package app.contentmanager

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import lv.lmt.straume.common.api.model.content.Content

class VideoContentDataLoader(
    private val videoManager: VideoContentManager,
    private val channelId: Int,
    private val contentId: Int?,
) {
    suspend fun load(collector: FlowCollector<Content>) {
        val content =
            videoManager.mutex.withLock {
                videoManager.getContent()
                    ?: videoManager.fetchContent(channelId)
                        .also { content ->
                            videoManager.setNextContent(content)
                            val playableContent =
                                videoManager.findPlayableContent(videoManager.playableContentFinder, content, contentId)
                            videoManager.setCurrentContent(playableContent)
                        }
            }
        // The emit runs after the lock is released, so a slow collector doesn't keep the mutex
        // held.
        collector.emit(content)
    }
}
