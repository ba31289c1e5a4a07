package measurement;

import clock.WallClock;

/** Stand-in for a Google Play services measurement internal that R8 merged into analytics.ClientDispatcher; the library ships it obfuscated, so the tree names it and this keeps only what ClientDispatcher calls. What an upload scheduler runs in: its log, its settings and its clock. */
public final class UploadHost {
    private final MeasurementLog logger = new MeasurementLog();
    private final UploadPrefs prefs = new UploadPrefs();
    public final Object clock = new WallClock();

    public MeasurementLog getLogger() {
        return logger;
    }

    public UploadPrefs getPrefs() {
        return prefs;
    }
}
