package drm;

/**
 * The DRM schemes the player SDK knows. BestAvailable lets DrmUtils pick the best one the device
 * supports.
 */
public enum DrmScheme {
    Widevine,
    Playready,
    Oma,
    Clearkey,
    Wiseplay,
    BestAvailable
}
