package app.epg3;

/**
 * Stand-in for the player SDK's fork of ExoPlayer's listener events, which the tree lacks:
 * ErrorListener is the player error event, called with each of the player's listeners
 * (PlayerErrorListener, which classifies the error for the controller).
 */
public final class PlayerEvents {
    private PlayerEvents() {
    }

    public interface ErrorListener {
        void onPlayerError(EventSource.Event listener);
    }
}
