package app.player;

import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

/**
 * Stand-in for the player SDK's TrackListener, which the tree lacks: receives the timed metadata
 * entries of the stream (PlayerListeners.bufferListeners), on the listeners' handler thread.
 */
public interface TrackListener {

    void onMetadataEntries(List<Metadata.Entry> entries);
}
