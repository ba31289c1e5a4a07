package d1;

import android.content.Context;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Stand-in for the player SDK's network checker (PlayerSDK.R), which the tree lacks, under the
 * short name its caller (NetworkAwareDataSource) uses: i is the connectivity manager, j the host
 * whose name must resolve for the network to count as usable, and g() makes that check.
 */
public class l_2 {
    public final Object i;
    public final String j;

    public l_2(Context context, String host) {
        this.i = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.j = host;
    }

    /** Whether the host resolves (blocks on the name lookup). */
    public boolean g() {
        try {
            return InetAddress.getByName(j) != null;
        } catch (UnknownHostException e) {
            return false;
        }
    }
}
