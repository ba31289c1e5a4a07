package app.player;

import java.util.Iterator;

/**
 * Runnable that hands the captured DecoderCounters to onTrackSelected on every stream listener,
 * in the listener collection's order.
 */
public class ListenerNotifyTask implements Runnable {
    public final PlayerListeners hub;
    public final com.google.android.exoplayer2.decoder.DecoderCounters event;

    @Override
    public void run() {
        Iterator<TrackEventListener> iterator = this.hub.streamListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onTrackSelected(this.event);
        }
    }

    public ListenerNotifyTask(PlayerListeners playerListeners, com.google.android.exoplayer2.decoder.DecoderCounters exoPlaybackException) {
        this.hub = playerListeners;
        this.event = exoPlaybackException;
    }
}
