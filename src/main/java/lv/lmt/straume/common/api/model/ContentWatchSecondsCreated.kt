/*
 * WebSocket API event carrying a newly created ContentWatchSeconds record.
 */
package lv.lmt.straume.common.api.model

data class ContentWatchSecondsCreated(
    val contentWatchSeconds: ContentWatchSeconds
) : WebSocketApiEvent()
