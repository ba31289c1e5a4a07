/*
 * WebSocket API event carrying an EPG record that was deleted.
 */
package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.profile.EpgRecord

data class EpgRecordDeleted(
    val epgRecord: EpgRecord
) : WebSocketApiEvent()
