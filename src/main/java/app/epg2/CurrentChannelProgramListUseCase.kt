/*
 * Loads a channel's programs starting from the current time and maps them to row parts for
 * display. Lists of fifty or more are cut to a fifty-item window around the program now on air.
 */
package app.epg2

import android.content.Context
import app.helper.ContentUiModelMapper
import app.repository.ProgramLocalRepository
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.model.ui.RowPart
import org.joda.time.DateTime
import kotlin.math.max
import kotlin.math.min

class CurrentChannelProgramListUseCase(
    private val programLocalRepository: ProgramLocalRepository,
    private val contentUiModelHelper: ContentUiModelMapper
) : CurrentChannelProgramUseCase {
    override suspend fun invoke(context: Context, channel: TvChannel): List<RowPart> {
        val channelContentId: Int = channel.getId()
        var programList: List<EpgItem> = programLocalRepository.getChannelPrograms(
            DateTime(),
            channelContentId
        )
        // Long lists are cut down to the programs around the one currently on air
        if (programList.size >= 50) {
            var indexOfFirst: Int = programList.indexOfFirst { program: EpgItem ->
                program.startTime.isBeforeNow() && program.endTime.isAfterNow()
            }
            // The count, so that the window can end at the last program.
            val size: Int = programList.size
            // The centre index is clamped into [25, size - 25] so the window always holds fifty
            // items. With no program on air, indexOfFirst is -1, so the window becomes the first
            // fifty. For example, with size 80 and the on-air program at 70, the centre moves to
            // 55, giving items 30 until 80.
            if (indexOfFirst < 25) {
                indexOfFirst = 25
            } else if (indexOfFirst > size - 25) {
                indexOfFirst = size - 25
            }
            val from: Int = max(0, indexOfFirst - 25)
            val to: Int = min(indexOfFirst + 25, size)
            programList = programList.subList(from, to)
        }
        return contentUiModelHelper.mapToRowParts(programList)
    }
}
