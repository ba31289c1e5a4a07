/*
 * Fetches one page of a section's items, converts them to UI models, runs each through a per-item
 * use case and keeps the repository's paging fields.
 */
package app.usecase.grid

import app.content.ContentAccessStatusUseCase
import app.content2.ContentRepository
import app.helper.ContentUiModelMapper
import lv.lmt.straume.common.model.PagedData
import lv.lmt.straume.model.ui.ContentUiModel

class GetSectionContentsUseCase(
  val contentRepository: ContentRepository,
  val contentUiModelHelper: ContentUiModelMapper,
  val itemMapper: ContentAccessStatusUseCase
) : SectionContentsUseCase {

  override suspend fun invoke(
    sectionId: Int,
    page: Int,
    sort: String?
  ): PagedData<List<ContentUiModel>> {
    // Sort is passed unchanged, including null.
    val gridFeedResponse = contentRepository.getSectionData(
      sectionId,
      page,
      sort
    )

    val results = contentUiModelHelper.toUiModels(gridFeedResponse.data)

    // Next-page values come from the response, not from the requested page.
    return PagedData(
      data = results.map { itemMapper(it) },
      nextPage = gridFeedResponse.nextPage,
      hasNext = gridFeedResponse.hasNext
    )
  }
}
