package measurement;

import java.util.List;

/** Stand-in for a Google Play services measurement internal that R8 merged into analytics.ClientDispatcher; the library ships it obfuscated, so the tree names it and this keeps only what ClientDispatcher calls. Schedules the uploads of queued events and keeps their state. */
public class UploadScheduler {
    public final UploadHost host = new UploadHost();
    private final EventStore store = new EventStore();
    private final UploadConfig config = new UploadConfig();
    public List<Long> pendingIds;
    public List<Long> retryIds;
    public long retryDelay = -1L;
    public long backoffUntil;
    public boolean uploading;

    /** Whether uploads are enabled (never in this app). */
    public static final class UploadConfig {
        public boolean isEnabled() {
            return false;
        }
    }

    public EventStore getStore() {
        return store;
    }

    public UploadConfig getConfig() {
        return config;
    }

    public void lockUpload() {
        uploading = true;
    }

    public void prepare() {
    }

    public boolean hasPending() {
        return pendingIds != null && !pendingIds.isEmpty();
    }

    public void scheduleUpload() {
    }

    public void scheduleNext() {
    }

    public void finishUpload() {
        uploading = false;
    }
}
