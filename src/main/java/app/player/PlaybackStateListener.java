/*
 * Callback told when a PlayerController has been prepared or released.
 */
package app.player;

public interface PlaybackStateListener {
    void onPrepared(PlayerController controller);

    void onReleased(PlayerController controller);
}
