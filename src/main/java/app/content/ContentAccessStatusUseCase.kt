/*
 * Marks one content item with whether it can be opened, an optional pack watermark image URL and
 * its watch progress, and returns a copy carrying these values. Access and the watermark both come
 * from the subscription repository, while progress comes from the watch repository.
 */
package app.content

import app.content2.TvSubscriptionRepository
import app.progress.getContentProgress
import app.watch.WatchProgressRepository
import lv.lmt.straume.common.api.model.TvPack
import lv.lmt.straume.model.ui.ContentUiModel

class ContentAccessStatusUseCase(
    val tvSubscriptionRepository: TvSubscriptionRepository,
    val watchProgressRepository: WatchProgressRepository,
) : ContentDecorator {
    override suspend fun decorate(itemUiModel: ContentUiModel): ContentUiModel {

        // EpgItem entries are checked by their channel, and every other type by its access rights
        // with forced set to false.
        val accessible = if (itemUiModel.type == "EpgItem") {
            tvSubscriptionRepository.hasChannelAccess(itemUiModel.channel)
        } else {
            tvSubscriptionRepository.hasAccess(itemUiModel.accessRights, false)
        }

        val cheapestPack = tvSubscriptionRepository.getCheapestPackByCode(itemUiModel.accessRights.tvPacks)

        val watermarkDisplayType = cheapestPack?.imageWatermarkDisplay
        // With no cheapest pack, or a display mode other than ALL or EPISODES_ONLY, the item gets
        // no watermark.
        val watermark = when (watermarkDisplayType) {
            TvPack.WatermarkDisplay.ALL -> cheapestPack?.watermark?.fullPath
            TvPack.WatermarkDisplay.EPISODES_ONLY -> if (itemUiModel.type == "Episode") cheapestPack?.watermark?.fullPath else null
            else -> null
        }

        val progress = getContentProgress(watchProgressRepository, itemUiModel)
        return itemUiModel.copy(
            isContentAvailable = accessible,
            tvPackWatermarkUrl = watermark,
            progressPercent = progress
        )
    }
}
