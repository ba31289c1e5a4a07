/*
 * Receives callbacks when a connection is set up or lost.
 */
package app.socket;

import java.util.EventListener;

public interface ConnectionEventListener extends EventListener {

    void onConnected(ConnectionEvent e);

    void onDisconnected(ConnectionEvent e);

}
