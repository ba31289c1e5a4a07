/*
 * The DecoderCounters object is captured at construction, but streamListeners is read only when
 * run executes, so listeners added in between are notified too.
 */
package app.player;

import java.util.Iterator;

/**
 * Runnable that passes the captured DecoderCounters to onTrackDeselected on every stream listener.
 */
public class DrmEventNotifyTask implements Runnable {
    public final PlayerListeners hub;
    public final com.google.android.exoplayer2.decoder.DecoderCounters event;

    @Override
    public void run() {
        Iterator<TrackEventListener> iterator = this.hub.streamListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onTrackDeselected(this.event);
        }
    }

    public DrmEventNotifyTask(PlayerListeners playerListeners, com.google.android.exoplayer2.decoder.DecoderCounters exoPlaybackException) {
        this.hub = playerListeners;
        this.event = exoPlaybackException;
    }
}
