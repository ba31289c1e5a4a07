package tracks;

/**
 * Stand-in for the player SDK's TrackSource, which the tree lacks: only its listener type, which
 * TrackBuilderAdapter implements without callbacks of its own.
 */
public final class TrackSource {

    private TrackSource() {
    }

    /** Told of a track source's events; declares no callbacks of its own. */
    public interface Listener {
    }
}
