package app.player;

/**
 * Callback that passes the stored window index, start and duration to each
 * BandwidthMeter.EventListener it is applied to.
 */
public class TrackEventInvoker {
    public final AdaptiveBandwidthMeter owner;
    public final long windowIndex;
    public final long startUs;
    public final long durationUs;

    /**
     * windowIndex is stored as a long and cast to int here; values above Integer.MAX_VALUE wrap.
     */
    public void invoke(Object obj) {
        ((com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener) obj).onBandwidthSample((int) this.windowIndex, this.startUs, this.durationUs);
    }

    public TrackEventInvoker(AdaptiveBandwidthMeter playerController, long windowIndex, long startUs, long durationUs) {
        this.owner = playerController;
        this.windowIndex = windowIndex;
        this.startUs = startUs;
        this.durationUs = durationUs;
    }
}
