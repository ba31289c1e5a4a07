/*
 * Resolves the program content for a numeric id under the manager's mutex, caches both the program
 * and its TvChannel on the manager so later calls reuse them, and then emits the result to the
 * flow collector.
 */
package app.contentmanager

import app.errors.ProfileSaveException
import app.ui.helpers.unwrapResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.TvChannel

internal suspend fun ProgramContentManager.loadContentData(
    collector: FlowCollector<Content?>,
    value: Int,
) {
    val content = mutex.withLock {
        // Only a cache miss touches the repository and the use case; when currentContent is
        // already set, it is returned as is.
        currentContent ?: run {
            val program = programLocalRepository.getProgramById(value)
            // The program's channel has to resolve to a TvChannel
            currentChannelContent =
                (getContentUseCase(program!!.channelContentId).unwrapResult() as? TvChannel)
                    ?: throw ProfileSaveException("Channel can't be null")
            program.also {
                // The channel is assigned before the program, so if the channel lookup throws,
                // currentContent stays null and the next call fetches again.
                currentContent = it
            }

        }
    }
    // The emit runs after withLock returns, so the collector runs without holding the mutex.
    collector.emit(content)
}
