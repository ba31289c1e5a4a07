/*
 * Loads the series TV pack page by identifier and turns it into page rows. On success, sections
 * are filtered, mapped to section models, refreshed by RefreshSectionsUseCase and built into rows
 * with the given Context, all on the main dispatcher; the result keeps the response's header data.
 * A failure is passed on with its error and headers, and any other result type throws
 * IllegalStateException.
 */
package app.series.usecase

import android.content.Context
import app.playback.DispatcherProvider
import app.helper.SectionMapper
import app.helper.SectionRowBuilder
import kotlinx.coroutines.withContext
import lv.lmt.straume.common.api.model.section.AlgorithmSection
import lv.lmt.straume.common.api.model.section.MenuSection
import lv.lmt.straume.model.ui.PagePart
import network.ApiResult
import app.page.refresh.RefreshSectionsUseCase
import app.di.PageRepository

class GetSeriesTvPackPagePartListUseCase(
    private val sectionUiModelHelper: SectionMapper,
    private val pageUiModelHelper: SectionRowBuilder,
    private val sectionUiModelTransformer: RefreshSectionsUseCase,
    private val pageRepository: PageRepository,
    private val dispatcherProvider: DispatcherProvider,
) : TvPackPagePartUseCase {
    override suspend fun invoke(
        context: Context,
        seriesTvPackIdentifier: String
    ): ApiResult<List<PagePart>> {
        // The includes string asks for the TV pack, section contents with their categories and
        // menu pages in one request.
        return when (
            val response = pageRepository.getPage(
                identifier = seriesTvPackIdentifier,
                includes = "tvPack,sections.contents.category,sections.menu.pages"
            )
        ) {
            is ApiResult.Success -> {
                val pageParts = withContext(dispatcherProvider.main()) {
                    // apply replaces the page's own sections list, so mapPageSections sees only
                    // the filtered sections; a null list stays null through the safe calls.
                    response.data
                        .apply {
                            // Drop algorithm sections without content and menu sections without a valid id.
                            sections = sections
                                ?.asSequence()
                                ?.filter {
                                    if (it is AlgorithmSection) {
                                        // Contents that are null or hold only nulls, e.g. [null,
                                        // null], drop the section.
                                        it.contents?.filterNotNull()?.isNotEmpty() == true
                                    } else if (it is MenuSection) {
                                        // Menu sections with an id of 0 or below are removed.
                                        it.id > 0
                                    } else {
                                        // Sections of any other type are kept unchanged.
                                        true
                                    }
                                }
                                ?.toList()
                        }
                        .let { page ->
                            sectionUiModelHelper
                                .mapPageSections(page)
                                .let { sectionUiModelTransformer.refreshSections(it) }
                                .let { pageUiModelHelper.buildPageRows(context, it) }
                        }
                }

                ApiResult.Success(pageParts, response.headerData)
            }

            is ApiResult.Failure<*> -> {
                // The failure is rebuilt with the same error and headers and cast to the list
                // result type, since its data type differs.
                ApiResult.Failure(
                    response.error,
                    response.headerData
                ) as ApiResult<List<PagePart>>
            }

            else -> throw IllegalStateException()
        }
    }
}
