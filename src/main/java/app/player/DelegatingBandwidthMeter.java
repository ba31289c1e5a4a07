package app.player;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * A bandwidth meter that hands every call on to the meter set as its delegate: a controller's
 * progress tracker (PlayerController.progressTracker), whose delegate the active video track
 * selection strategy installs on attach and clears on detach. Without a delegate it estimates 0
 * and listens to no transfers.
 */
public class DelegatingBandwidthMeter implements BandwidthMeter {
    @Nullable
    public volatile BandwidthMeter delegate;

    public void setDelegate(@Nullable BandwidthMeter delegate) {
        this.delegate = delegate;
    }

    @Override
    public long getBitrateEstimate() {
        BandwidthMeter meter = delegate;
        return meter != null ? meter.getBitrateEstimate() : 0L;
    }

    @Nullable
    @Override
    public TransferListener getTransferListener() {
        BandwidthMeter meter = delegate;
        return meter != null ? meter.getTransferListener() : null;
    }

    @Override
    public void addEventListener(Handler eventHandler, EventListener eventListener) {
        BandwidthMeter meter = delegate;
        if (meter != null) {
            meter.addEventListener(eventHandler, eventListener);
        }
    }

    @Override
    public void removeEventListener(EventListener eventListener) {
        BandwidthMeter meter = delegate;
        if (meter != null) {
            meter.removeEventListener(eventListener);
        }
    }
}
