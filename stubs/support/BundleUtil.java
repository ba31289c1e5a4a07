package support;

import gservices.GservicesTask;

/** Stand-in for a Google Play services measurement/IID internal that R8 merged into analytics.ClientDispatcher; the library ships it obfuscated, so the tree names it and this keeps only what ClientDispatcher calls. Runs a Gservices read (with the calling identity cleared in the library). */
public final class BundleUtil {
    private BundleUtil() {
    }

    /** The value of the task's setting; this app has no Gservices provider, so always null. */
    public static Object execute(GservicesTask task) {
        return null;
    }
}
