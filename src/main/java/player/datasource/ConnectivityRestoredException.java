package player.datasource;

import java.io.IOException;

/**
 * Thrown by NetworkAwareDataSource.waitForConnectivity when it waited for the network and the
 * network came back: the caller opens its source again.
 */
public class ConnectivityRestoredException extends IOException {
    public ConnectivityRestoredException() {
        super("Connectivity restored");
    }
}
