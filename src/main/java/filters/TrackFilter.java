package filters;

/**
 * Decides whether the track selector may offer a video format.
 */
public interface TrackFilter {
    /**
     * Sets candidate.removalFlags to the reasons the format is removed; leaves it 0 to keep it.
     */
    void apply(FilterCandidate candidate);
}
