package app.player;

/**
 * Tells the player's listeners that the displays changed (onTrackChanged with the new display
 * information and whether playback is permitted on them): BandwidthNotifier under the name the
 * display check (DisplayHelper) posts it by.
 */
public class DisplayChangedRunnable extends BandwidthNotifier {
    public DisplayChangedRunnable(PlayerListeners owner, DisplayInfo info, boolean permitted) {
        super(owner, info, permitted);
    }
}
