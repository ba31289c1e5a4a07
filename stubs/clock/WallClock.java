package clock;

/** Stand-in for a Google Play services measurement/IID internal that R8 merged into analytics.ClientDispatcher; the library ships it obfuscated, so the tree names it and this keeps only what ClientDispatcher calls. The wall clock the uploader reads (System.currentTimeMillis). */
public final class WallClock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
