/*
 * Wraps a profile favourite content entry as a WebSocket API event.
 */
package lv.lmt.straume.common.api.model

data class FavoriteContentDeleted(
    val favoriteContent: lv.lmt.straume.common.api.model.profile.FavoriteContent
) : WebSocketApiEvent(
)
