/*
 * Fetches a page from the API, sets its page flag in the content store, then unwraps the result.
 */
package app.content2

import app.ui.helpers.unwrapResult

class SmartPageFlowLoader(
  private val repository: ContentRepository,
  private val pageIdOrSlug: String,
  private val secondId: String,
) {

  suspend operator fun invoke() = repository
      .getPageFromApi(pageIdOrSlug, secondId).also {
        repository.contentStore.dataSource.setPageFlag(pageIdOrSlug, true)
      }.unwrapResult()
}
