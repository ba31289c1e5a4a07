/*
 * Fetches live dates from the content repository. The call runs on the provider's default
 * dispatcher, so callers on any thread can suspend on it without blocking.
 */
package app.ui.defaults

import app.content2.ContentRepository
import app.playback.DispatcherProvider
import javax.inject.Inject
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.content.LiveDates

class GetContentLiveDatesImpl @Inject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val contentRepository: ContentRepository
) : GetContentLiveDates {
    override suspend fun invoke(contentId: Int): LiveDates {
        return withContext(dispatcherProvider.defaultDispatcher()) { contentRepository.getLiveDates(contentId) }
    }
}
