/*
 * Exposes a flow of WebSocket API events and an acknowledge call taking a number.
 */
package app.pusher;

import kotlinx.coroutines.flow.Flow;

import lv.lmt.straume.common.api.model.WebSocketApiEvent;

public interface WebSocketEventSource {

    Flow<WebSocketApiEvent> getEvents();

    void acknowledge(Integer num);
}
