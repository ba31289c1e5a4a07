/*
 * Runnable that reports one download-progress update (id, byte count and duration in ms) to every
 * listener in the owner's streamListeners.
 */
package app.player;

public class ProgressNotifier implements Runnable {
    public final PlayerListeners owner;
    public final String id;
    public final long bytes;
    public final long durationMs;

    public ProgressNotifier(PlayerListeners owner, String id, long bytes, long durationMs) {
        this.owner = owner;
        this.id = id;
        this.bytes = bytes;
        this.durationMs = durationMs;
    }

    @Override
    public void run() {
        for (TrackEventListener listener : owner.streamListeners) {
            listener.onDownloadProgress(id, bytes, durationMs);
        }
    }
}
