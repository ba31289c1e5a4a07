package app.profile;

import kotlinx.coroutines.flow.SharedFlow;

import lv.lmt.straume.common.api.model.WebSocketUiEvent;

/**
 * Supplies the WebSocket UI events as a SharedFlow of WebSocketUiEvent.
 */
public interface WebSocketEventSource {
    SharedFlow<WebSocketUiEvent> events();
}
