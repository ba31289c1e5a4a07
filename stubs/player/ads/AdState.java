package player.ads;

/**
 * Stand-in for the player SDK's AdState, which the tree lacks: the state of the ads of a playback
 * that PlayerLifecycle keeps when the player is released, for the next one. The app plays no ads,
 * so there is nothing in it.
 */
public final class AdState {

    /** Drops what is kept; nothing is. */
    public void clear() {
    }
}
