/*
 * Lists the states a connection can be in, plus an ALL member.
 */
package app.connection;

public enum ConnectionState {
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED,
    RECONNECTING,
    ALL,
}
