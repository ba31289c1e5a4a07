package app.player;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

/**
 * Stand-in for the player SDK's TrackUpdateRunnable, which the tree lacks: hands metadata entries
 * to every TrackListener (PlayerListeners.bufferListeners) when it runs on the handler's thread.
 */
public class TrackUpdateRunnable implements Runnable {
    public final PlayerListeners listeners;
    public final List<Metadata.Entry> entries;

    public TrackUpdateRunnable(PlayerListeners listeners, List<Metadata.Entry> entries) {
        this.listeners = listeners;
        this.entries = entries;
    }

    @Override
    public void run() {
        for (TrackListener listener : listeners.bufferListeners) {
            listener.onMetadataEntries(entries);
        }
    }
}
