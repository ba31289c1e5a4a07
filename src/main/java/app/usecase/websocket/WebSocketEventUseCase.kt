package app.usecase.websocket

import lv.lmt.straume.common.api.model.WebSocketApiEvent
import lv.lmt.straume.common.api.model.WebSocketUiEvent

/** Applies a pushed server event to the local state and gives the event the screens see. */
interface WebSocketEventUseCase {
    suspend operator fun invoke(event: WebSocketApiEvent): WebSocketUiEvent
}
