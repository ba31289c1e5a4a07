package app.player;

/**
 * Stand-in for the player SDK's EventSource, which the tree lacks: where the playing player stands
 * in its live window, in microseconds from the window's start (PlayerController.getEventSource).
 */
public interface EventSource {

    /** The live edge the player aims for (the window's default position). */
    long getLiveEdgeUs();

    /** The end of the seekable window. */
    long getSeekableEndUs();

    long getCurrentPositionUs();
}
