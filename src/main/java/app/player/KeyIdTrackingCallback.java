package app.player;

import java.util.List;
import java.util.UUID;

/**
 * A licence backend that learns from its responses which key ids the licence holds. The DRM
 * session manager marks exactly those usable and forgets them when it releases its sessions.
 */
public interface KeyIdTrackingCallback {
    /** The key ids of the last licence response, or null when it named none. */
    List<UUID> getSupportedKeyIds();

    void reset();
}
