package app.epg2

import app.favorites.SelectedChannelStore
import app.helper.ContentUiModelMapper
import app.repository.ProgramLocalRepository
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.model.ui.RowPart
import org.joda.time.DateTime

// The calls the recommendation row sources make, under the names the tree gives them.

/** The channel ids of the selected channel list; null when none is selected. */
@Suppress("UNCHECKED_CAST")
internal fun SelectedChannelStore.getChannelIds(): List<Int>? = getSelectedChannelIds() as List<Int>?

/** The programmes on air at this time, on every channel. */
internal suspend fun ProgramLocalRepository.getActiveEpgItemsAtTime(now: DateTime): List<EpgItem> =
    getAllActiveEpgItemsAtTime(now)

/** The programmes of a channel from this time on. */
internal suspend fun ProgramLocalRepository.getChannelPrograms(from: DateTime, channelId: Int): List<EpgItem> =
    getProgramsForChannelForDate(from, channelId)

/** The programmes as cards. */
internal fun ContentUiModelMapper.mapToRowParts(items: List<EpgItem>): List<RowPart> = toUiModels(items)
