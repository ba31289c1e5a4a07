/*
 * WebSocket API event carrying an updated ContentWatchSeconds record.
 */
package lv.lmt.straume.common.api.model

data class ContentWatchSecondsUpdated(
    val contentWatchSeconds: ContentWatchSeconds
) : WebSocketApiEvent()
