package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.profile.EpgRecord

// WebSocket class for EPG record.
data class EpgRecordCreated(
    val epgRecord: EpgRecord
) : WebSocketApiEvent()
