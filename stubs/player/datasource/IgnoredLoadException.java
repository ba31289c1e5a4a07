package player.datasource;

import java.io.IOException;

/**
 * Stand-in for the player SDK's IgnoredLoadException, which the tree lacks: a load the SDK gave up
 * on purpose; MediaSourceEventForwarder reports it to no listener.
 */
public class IgnoredLoadException extends IOException {

    public IgnoredLoadException(String message) {
        super(message);
    }
}
