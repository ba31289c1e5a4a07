/*
 * Runnable that forwards one captured float, stored as playbackSpeed, to onVolume on each listener
 * in errorListeners when run.
 */
package app.player;

public class PlaybackSpeedDispatchTask implements Runnable {

    public final PlayerListeners listeners;
    public final float playbackSpeed;

    public PlaybackSpeedDispatchTask(PlayerListeners listeners, float playbackSpeed) {
        this.listeners = listeners;
        this.playbackSpeed = playbackSpeed;
    }

    @Override
    public void run() {
        for(PlayerEventListener2 listener : this.listeners.errorListeners) {
            listener.onVolume(playbackSpeed);
        }
    }
}
