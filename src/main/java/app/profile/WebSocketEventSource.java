package app.profile;

import je.z_2;

import lv.lmt.straume.common.api.model.WebSocketUiEvent;

/**
 * Supplies the WebSocket UI events as a z_2 of WebSocketUiEvent.
 */
public interface WebSocketEventSource {
    z_2<WebSocketUiEvent> events();
}
