package drm;

/**
 * Source of the current time.
 */
public interface TimeProvider {

    /**
     * Returns the current timestamp.
     *
     * @return The current timestamp.
     */
    long getTimestamp();
}
