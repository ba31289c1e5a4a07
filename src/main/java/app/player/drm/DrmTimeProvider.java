package app.player.drm;

/** A license backend that knows the license server's time. */
public interface DrmTimeProvider {
    long getTimestamp();
}
