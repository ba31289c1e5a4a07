package app.pusher;

import je.Flow2;

import lv.lmt.straume.common.api.model.WebSocketApiEvent;

public interface WebSocketEventSource {

    Flow2<WebSocketApiEvent> getEvents();

    /**
     * Takes a boxed Integer, so callers may pass null.
     */
    void acknowledge(Integer num);
}
