/*
 * UI-side event signalling an EPG record change, where the record may be null.
 */
package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.profile.EpgRecord

data class EpgRecordDataChanged(
    val epgRecord: EpgRecord? = null
) : WebSocketUiEvent()
