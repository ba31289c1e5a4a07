package app.player;

import android.os.Handler;
import android.os.Looper;

/**
 * The SDK's bandwidth meter proxy (MeterProxy) under the name the video track selection knows it
 * by: a controller's progress tracker (PlayerController.progressTracker), the player's bandwidth
 * meter, whose delegate the active video track selection strategy installs on attach and clears
 * on detach. Its listeners are called on the main looper.
 */
public class DelegatingBandwidthMeter extends MeterProxy {
    public DelegatingBandwidthMeter() {
        super(new Handler(Looper.getMainLooper()));
    }
}
