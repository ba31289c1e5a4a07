package app.player;

import app.epg3.CryptoEvent;

/**
 * Sends one crypto event and its payload, unchanged, to every listener in
 * owner.mediaEventListeners. The list is read when run, not when built.
 */
public class ListenerNotifier implements Runnable {
    public final CryptoEvent event;

    public final Object payload;

    public final PlayerEventDispatcher owner;

    public ListenerNotifier(PlayerEventDispatcher playerEventDispatcher, CryptoEvent cryptoEvent, Object payload) {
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
