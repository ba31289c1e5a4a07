package app.content

import lv.lmt.straume.model.ui.PagePart

/** Builds the row of recommendations shown under a playing content; null when there are none. */
interface GetRecommendationRowUseCase {
    suspend operator fun invoke(title: String, channelId: Int): PagePart?
}
