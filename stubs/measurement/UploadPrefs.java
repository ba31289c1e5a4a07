package measurement;

/** Stand-in for a Google Play services measurement internal that R8 merged into analytics.ClientDispatcher; the library ships it obfuscated, so the tree names it and this keeps only what ClientDispatcher calls. When uploads last ran, were retried and succeeded (milliseconds). */
public final class UploadPrefs {
    public final LongPref lastAttempt = new LongPref();
    public final LongPref lastRetry = new LongPref();
    public final LongPref lastSuccess = new LongPref();
}
