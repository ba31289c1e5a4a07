package app.protocol;

import app.socket.EventSource;
import app.socket.SocketClient;

/**
 * A socket client that tells listeners of its replies (commons-net's SocketClient with its
 * ProtocolCommandSupport): SocketClient.fireDisconnected hands them its events.
 */
public abstract class EventingSocketClient extends SocketClient {

    /** The listeners, with this client as their events' source. */
    public final EventSource eventSource = new EventSource(this);
}
