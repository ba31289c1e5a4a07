/*
 * Records one transition between two connection states as an immutable pair of previous and
 * current state, compared by value on both fields.
 */
package app.connection;

import java.util.logging.Logger;

public class ConnectionStateChange {

    public static final Logger LOGGER = Logger.getLogger(ConnectionStateChange.class.getName());
    public final ConnectionState previousState;
    public final ConnectionState currentState;

    public ConnectionStateChange(final ConnectionState previousState, final ConnectionState currentState) {
        // Equal states are only logged at FINE level; the object is still built.
        if (previousState == currentState) {
            LOGGER.fine("Attempted to create an connection state update where both previous and current state are: " + currentState);
        }
        this.previousState = previousState;
        this.currentState = currentState;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || !(other instanceof ConnectionStateChange)) {
            return false;
        }
        ConnectionStateChange otherMan = (ConnectionStateChange) other;
        return this.currentState == otherMan.currentState && this.previousState == otherMan.previousState;
    }

    @Override
    public int hashCode() {
        // The sum is order-insensitive, so A to B and B to A share a hash, which is allowed
        // because equals still tells them apart; a null state throws here.
        return previousState.hashCode() + currentState.hashCode();
     }
}
