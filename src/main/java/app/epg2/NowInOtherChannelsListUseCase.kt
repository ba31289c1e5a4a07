/*
 * Builds one row per channel showing what is on air now, in the channel order the store gives.
 * Channel ids come from the selected-channel store, or from the tracker's synchronous channel list
 * when the store has none. On-air items come from the local repository, or from the remote source
 * when the local list is empty. Channels with no on-air item get a placeholder, and the rows are
 * then filtered to those channels and sorted by each id's position.
 */
package app.epg2

import app.repository.ProgramLocalRepository
import app.epg.EpgDataRepository
import app.favorites.SelectedChannelStore
import app.helper.ContentUiModelMapper
import app.usecase.AnalyticsTracker
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.model.ui.RowPart
import org.joda.time.DateTime

class NowInOtherChannelsListUseCase(
    private val programRepository: SelectedChannelStore,
    private val channelRepository: AnalyticsTracker,
    private val programLocalRepository: ProgramLocalRepository,
    private val epgDataRepository: EpgDataRepository,
    private val contentUiModelHelper: ContentUiModelMapper
) : NowInOtherChannelsUseCase {
    override suspend fun invoke(): List<RowPart> {
        var channelIds: List<Int>? = programRepository.getChannelIds()
        if (channelIds == null) {
            channelIds = channelRepository.getChannelsSync().map {
                it.getId()
            }
        }
        var activeEpgItemsAtTime: List<EpgItem> =
            programLocalRepository.getActiveEpgItemsAtTime(DateTime())
        // With nothing on air locally, the remote state is used instead.
        if (activeEpgItemsAtTime.isEmpty()) activeEpgItemsAtTime =
            epgDataRepository.remoteDataSource.getLinkedOnAirEpgItemList()
        // Channels with no on-air item for their id need a placeholder.
        val missingIds = channelIds.filter { channelId ->
            activeEpgItemsAtTime.none { it.channelContentId == channelId }
        }
        val programs2: MutableList<EpgItem> = activeEpgItemsAtTime.toMutableList()
        // Channels without a program on air get a placeholder item
        for (channelId in missingIds) {
            val epgItem: EpgItem = EpgItem()
            // Placeholders use the fixed id -12 and carry only the channel id and type.
            epgItem.id = -12
            epgItem.channelContentId = channelId
            epgItem.type = "EpgItem"
            programs2.add(epgItem)
        }
        // Items for channels outside channelIds are dropped before mapping. A channel with several
        // on-air items keeps all of them.
        val filteredEpg2: MutableList<RowPart> = contentUiModelHelper.mapToRowParts(
            programs2.filter {
                channelIds.contains(
                    it.channelContentId
                )
            }).toMutableList()
        // Maps each channel id to its position in channelIds. If an id appears more than once, its
        // last index wins.
        val order: LinkedHashMap<Int, Int> = LinkedHashMap<Int, Int>()
        for (i in channelIds.indices) {
            order[channelIds[i]] = i
        }
        filteredEpg2.sortWith(ChannelOrderComparator(order))
        return filteredEpg2
    }

    /**
     * Orders rows by their channel's position in the map. Every row must be a ContentUiModel, or
     * the cast fails. A channel id missing from the map gives null, which compareValues sorts
     * first.
     */
    private class ChannelOrderComparator(private val order: Map<Int, Int>) :
        Comparator<RowPart> {
        override fun compare(o1: RowPart, o2: RowPart): Int {
            return compareValues(
                order[(o1 as ContentUiModel).channelContentId],
                order[(o2 as ContentUiModel).channelContentId]
            )
        }
    }
}
