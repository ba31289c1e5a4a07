/*
 * Runnable that, when run, reports a URL change to each UrlChangeListener in the dispatcher's
 * subtitleListeners, reading that collection at run time. It passes the two indices and both URLs
 * in the order the constructor received them.
 */
package app.player;

import java.net.URL;
import player.datasource.UrlChangeListener;

public class UrlNotifier implements Runnable {
    public final int fromIndex;

    public final PlayerEventDispatcher owner;

    public final URL primaryUrl;

    public final URL secondaryUrl;

    public final int toIndex;

    public UrlNotifier(PlayerEventDispatcher playerEventDispatcher, int fromIndex, int toIndex, URL primaryUrl, URL secondaryUrl) {
        this.owner = playerEventDispatcher;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.primaryUrl = primaryUrl;
        this.secondaryUrl = secondaryUrl;
    }

    @Override
    public void run() {
        for (UrlChangeListener listener : this.owner.subtitleListeners) {
            listener.onUrlChanged(this.fromIndex, this.toIndex, this.primaryUrl, this.secondaryUrl);
        }
    }
}
