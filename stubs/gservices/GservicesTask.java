package gservices;

import analytics.GservicesSource;

/** Stand-in for a Google Play services measurement/IID internal that R8 merged into analytics.ClientDispatcher; the library ships it obfuscated, so the tree names it and this keeps only what ClientDispatcher calls. Reads one Gservices setting from its source when run. */
public final class GservicesTask {
    public final GservicesSource source;
    public final String key;

    public GservicesTask(GservicesSource source, String key) {
        this.source = source;
        this.key = key;
    }
}
