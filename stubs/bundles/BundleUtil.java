package bundles;

import android.os.Bundle;

import java.util.Objects;
import java.util.Set;

/**
 * Stand-in for the player SDK's BundleUtil, which the tree lacks: Bundle has no equals, so
 * PlayerConfig compares its parameter bundles key by key.
 */
public final class BundleUtil {

    private BundleUtil() {
    }

    /** Same keys and equal values (nested bundles and arrays compared by content); null equals only null. */
    public static boolean bundlesEqual(Bundle a, Bundle b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        Set<String> keys = a.keySet();
        if (!keys.equals(b.keySet())) {
            return false;
        }
        for (String key : keys) {
            Object x = a.get(key);
            Object y = b.get(key);
            if (x instanceof Bundle && y instanceof Bundle) {
                if (!bundlesEqual((Bundle) x, (Bundle) y)) {
                    return false;
                }
            } else if (!Objects.deepEquals(x, y)) {
                return false;
            }
        }
        return true;
    }
}
