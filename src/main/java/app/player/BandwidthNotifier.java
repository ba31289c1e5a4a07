/*
 * Runnable that calls onTrackChanged with the stored DisplayInfo and flag on every listener in the
 * owner's errorListeners, in list order.
 */
package app.player;

public class BandwidthNotifier implements Runnable {
    public final PlayerListeners owner;
    public final DisplayInfo source;
    public final boolean flag;

    public BandwidthNotifier(PlayerListeners owner, DisplayInfo source, boolean flag) {
        this.owner = owner;
        this.source = source;
        this.flag = flag;
    }

    @Override
    public void run() {
        for (PlayerEventListener2 listener : owner.errorListeners) {
            listener.onTrackChanged(source, flag);
        }
    }
}
