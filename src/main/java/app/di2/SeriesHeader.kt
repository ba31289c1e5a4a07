/*
 * A page part that bundles a series with its watched, availability and favorite flags, an optional
 * TV pack, a favorite toggle callback and a content event listener. Equality and hashing cover
 * every constructor field, both callbacks included.
 */
package app.di2

import lv.lmt.straume.common.api.model.TvPack
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.model.ui.PagePart

data class SeriesHeader(
    var series: Series,
    var isSeriesWatched: Boolean,
    val tvPack: TvPack?,
    var isContentAvailable: Boolean,
    var isAddedAsFavoriteContent: Boolean,
    var onAddOrRemoveFavoriteContent: (contentId: Int, isAddedToFavoriteContent: Boolean) -> Unit,
    var seriesHeaderProcessor: ContentEventListener
) : PagePart {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SeriesHeader

        if (series != other.series) return false
        if (isSeriesWatched != other.isSeriesWatched) return false
        if (tvPack != other.tvPack) return false
        if (isContentAvailable != other.isContentAvailable) return false
        if (isAddedAsFavoriteContent != other.isAddedAsFavoriteContent) return false
        // Lambdas do not override equals, so two headers built with separately created but
        // identical lambdas compare unequal.
        if (onAddOrRemoveFavoriteContent != other.onAddOrRemoveFavoriteContent) return false
        if (seriesHeaderProcessor != other.seriesHeaderProcessor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = series.hashCode()
        result = 31 * result + isSeriesWatched.hashCode()
        // A missing pack contributes 0 to the hash, which keeps the hash in step with equals,
        // since two null packs compare equal.
        result = 31 * result + (tvPack?.hashCode() ?: 0)
        result = 31 * result + isContentAvailable.hashCode()
        result = 31 * result + isAddedAsFavoriteContent.hashCode()
        result = 31 * result + onAddOrRemoveFavoriteContent.hashCode()
        result = 31 * result + seriesHeaderProcessor.hashCode()
        return result
    }
}
