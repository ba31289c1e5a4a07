/*
 * Builds the details_recommendation_row for a channel. Recommendations are fetched, mapped and
 * marked with access and progress off the main thread, then wrapped into a titled list row on the
 * main dispatcher. It returns null instead of a row when no recommendations come back.
 */
package app.content

import androidx.leanback.widget.HeaderItem
import app.ui.presenter.CardPresenterSelector
import app.content2.ContentRepository
import app.content2.TvSubscriptionRepository
import app.helper.ContentUiModelMapper
import app.di2.StraumeListRow
import app.playback.DispatcherProvider
import app.progress.getContentProgress
import app.ui2.RowPartAdapter
import app.watch.WatchProgressRepository
import kotlinx.coroutines.withContext
import lv.lmt.straume.model.ui.PagePart

class RecommendationRowUseCase(
    val dispatcherProvider: DispatcherProvider,
    val contentUiModelHelper: ContentUiModelMapper,
    val contentRepository: ContentRepository,
    val tvSubscriptionRepository: TvSubscriptionRepository,
    val watchProgressRepository: WatchProgressRepository,
    var progressCalculator: CardPresenterSelector,
) : GetRecommendationRowUseCase {

    override suspend operator fun invoke(
        title: String,
        channelId: Int
    ): PagePart? = withContext(dispatcherProvider.main()) {
        // Repository calls and mapping run on the default dispatcher, and only the adapter and row
        // are built back on main.
        val contentList = withContext(dispatcherProvider.defaultDispatcher()) {
            val uiModels = contentUiModelHelper.toUiModels(
                contentRepository.getRecommendations(channelId)
            )
            uiModels.map {
                it.copy(
                    isContentAvailable = tvSubscriptionRepository.hasAccess(
                        accessRights = it.accessRights,
                        forced = false
                    ),
                    progressPercent = getContentProgress(watchProgressRepository, it)
                )
            }
        }

        if (contentList.isEmpty()) return@withContext null

        val header = HeaderItem(title)
        // Items are inserted at index 0 in their fetched order, and the adapter receives
        // progressCalculator as its card presenter selector.
        val rowAdapter = RowPartAdapter(progressCalculator).apply {
            addAll(0, contentList)
        }

        StraumeListRow("details_recommendation_row", header, rowAdapter)
    }
}
