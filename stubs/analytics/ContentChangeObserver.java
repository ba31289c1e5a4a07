package analytics;

import android.database.ContentObserver;

/** Stand-in for a protobuf-lite/Play services internal that R8 merged into analytics.ClientDispatcher (the library ships it obfuscated); only what ClientDispatcher calls. Watches the Gservices settings for changes (nothing is cached here, so nothing to drop). */
public final class ContentChangeObserver extends ContentObserver {
    public ContentChangeObserver() {
        super(null);
    }

    @Override
    public void onChange(boolean selfChange) {
    }
}
