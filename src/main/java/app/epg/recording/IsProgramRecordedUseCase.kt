package app.epg.recording

import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel

/** Whether a programme can be watched from its recording (ChannelProgramPredicate). */
interface IsProgramRecordedUseCase {
    fun isEligible(epgItem: EpgItem, tvChannel: TvChannel): Boolean
}
