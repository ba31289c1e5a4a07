package app.epg3;

/**
 * Stand-in for the player SDK's fork of ExoPlayer's listener types, which the tree lacks: Event
 * is a listener of the player (PlayerController.PlaybackEventListener) that the player's events
 * (PlayerEvents.ErrorListener) are called with.
 */
public final class EventSource {
    private EventSource() {
    }

    public interface Event {
    }
}
