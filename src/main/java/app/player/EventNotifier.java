/*
 * Runnable that, when run, hands its single Timeline to each MetadataListener in the dispatcher's
 * textListeners, reading that collection at run time rather than at construction.
 */
package app.player;

import app.media.manifest.Timeline;

public class EventNotifier implements Runnable {
    public final Timeline event;

    public final PlayerEventDispatcher owner;

    public EventNotifier(PlayerEventDispatcher playerEventDispatcher, Timeline timeline) {
        this.owner = playerEventDispatcher;
        this.event = timeline;
    }

    @Override
    public void run() {
        for (MetadataListener listener : this.owner.textListeners) {
            listener.onMetadata(this.event);
        }
    }
}
