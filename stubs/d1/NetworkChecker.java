package d1;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Stand-in for the player SDK's network checker (PlayerSDK.networkChecker), which the tree lacks:
 * the connectivity manager, and the host whose name must resolve for the network to count as
 * usable (NetworkAwareDataSource).
 */
public class NetworkChecker {
    public final Object connectivityManager;
    public final String host;

    public NetworkChecker(Context context, String host) {
        this.connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.host = host;
    }

    /** Whether the host resolves (blocks on the name lookup). */
    public boolean hostResolves() {
        try {
            return InetAddress.getByName(host) != null;
        } catch (UnknownHostException e) {
            return false;
        }
    }
}
