package app.connection;

/**
 * Receives connection state transitions and connection errors.
 */
public interface ConnectionListener {
    /**
     * Called when the connection state changes.
     */
    void onConnectionStateChanged(final ConnectionStateChange newState);

    /**
     * Called when an error occurs.
     */
    void onError(String errorCode, String parameter, Exception e);
}
