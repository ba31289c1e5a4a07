/*
 * Implements OptionalArgs by loading content from the repository on the default dispatcher. Extras
 * are passed through unchanged, null included, and the repository's ApiResult is returned as it
 * is.
 */
package app.ui.defaults

import app.content2.ContentRepository
import app.playback.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.content.Content
import network.ApiResult

class GetContentUseCase @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val contentRepository: ContentRepository
) : OptionalArgs {
    override suspend fun invoke(
        contentId: Int,
        extras: List<String>?
    ): ApiResult<Content> = withContext(dispatcherProvider.defaultDispatcher()) {
        contentRepository.getContent(contentId, extras)
    }
}
