package util

import app.usecase2.ContentRepository
import lv.lmt.straume.common.api.model.content.EpgItem

/** The watch progress of a programme, in percent, measured as its type asks. */
suspend fun ContentRepository.getProgressFraction(program: EpgItem): Float =
    getPercent(program.id, program.type, program.startTime, program.endTime)
