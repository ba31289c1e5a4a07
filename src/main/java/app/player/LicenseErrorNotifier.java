package app.player;

import drm.DrmEventListener;
import errors.HttpErrorInfo;

/**
 * Posted when a licence request failed: hands every key listener's onEvent the retries made so
 * far, the retries allowed and the HTTP side of the failure. The list is read when run.
 */
public class LicenseErrorNotifier implements Runnable {
    public final PlayerListeners listeners;
    public final int attempt;
    public final int maxAttempts;
    public final HttpErrorInfo info;

    public LicenseErrorNotifier(PlayerListeners listeners, int attempt, int maxAttempts, HttpErrorInfo info) {
        this.listeners = listeners;
        this.attempt = attempt;
        this.maxAttempts = maxAttempts;
        this.info = info;
    }

    @Override
    public void run() {
        for (DrmEventListener listener : listeners.keyListeners) {
            listener.onEvent(attempt, maxAttempts, info);
        }
    }
}
