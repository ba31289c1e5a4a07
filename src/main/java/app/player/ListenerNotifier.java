/*
 * Runnable that, when run, passes its DrmSession and its untyped payload, as given, to each
 * CryptoListener in the dispatcher's mediaEventListeners, reading that collection at run time.
 */
package app.player;

import com.google.android.exoplayer2.drm.DrmSession;

public class ListenerNotifier implements Runnable {
    public final DrmSession event;

    public final Object payload;

    public final PlayerEventDispatcher owner;

    public ListenerNotifier(PlayerEventDispatcher playerEventDispatcher, DrmSession cryptoEvent, Object payload) {
        this.owner = playerEventDispatcher;
        this.event = cryptoEvent;
        this.payload = payload;
    }

    @Override
    public void run() {
        for (CryptoListener listener : this.owner.mediaEventListeners) {
            listener.onCryptoEvent(this.event, this.payload);
        }
    }
}
