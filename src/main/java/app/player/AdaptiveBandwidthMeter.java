/*
 * Measures download bandwidth for selected streams and feeds it into the inherited bitrate
 * estimator. The renderer-event listener is registered on the owning PlayerController by start and
 * removed by dispose. It opens a BandwidthSample when a stream with trackType 1 and formatSupport
 * 0 begins buffering, and drops it when the stream starts, ends or fails. The ExoPlayer transfer
 * callbacks find that sample by URI, position and length, count network bytes, and pass chunks of
 * time and bytes to recordSample. recordSample pushes each chunk to the estimator and notifies the
 * registered BandwidthMeter listeners. Every access to the sample map happens under the meter's
 * monitor.
 */
package app.player;

import android.net.Uri;
import android.os.Handler;

import com.branovex.abr.gen.BitrateInfo;
import com.branovex.abr.gen.Configuration;
import com.branovex.abr.gen.DefaultBandwidthMeter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import core.Lifecycle;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.Clock;

/**
 * Implements core.Lifecycle, so MeterProxy.setDelegate calls start when it installs this meter and
 * dispose when it replaces it.
 */
public final class AdaptiveBandwidthMeter extends DefaultBandwidthMeter implements com.google.android.exoplayer2.upstream.BandwidthMeter, com.google.android.exoplayer2.upstream.TransferListener, Lifecycle {
    public final SampleSink sink;
    public final PlayerController owner;
    public final Clock clock;
    public final com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener.EventDispatcher listeners;
    /**
     * Byte threshold: onBytesTransferred records a sample once bytesSinceLastSample reaches this
     * value.
     */
    public final int minEvents;
    /**
     * Millisecond threshold: onBytesTransferred records a sample once this long has passed since
     * lastUpdateMs, whichever threshold is reached first.
     */
    public final int maxEvents;
    /**
     * Set by onTransferEnd to the milliseconds between the tracked sample's startTimeMs and the
     * end of the transfer.
     */
    public long bytesEstimate;
    /**
     * Each sample is stored as both key and value, so a fresh BandwidthSample built from a
     * DataSpec finds the tracked instance through equals and hashCode; guarded by the meter's
     * monitor.
     */
    public final Map<BandwidthSample, BandwidthSample> samples = new HashMap();
    /**
     * Only opens and closes entries in samples; the counting is left to the transfer callbacks.
     */
    public RendererEventListener sampleListener = new EmptyAnalyticsListener() {
        @Override
        public void onStreamStarted(com.google.android.exoplayer2.upstream.DataSpec dataSpec, int trackType, int formatSupport,
                                    int adaptiveSupport, Format trackFormat,
                                    long trackChanges, long bufferedDurationUs, long videoDurationUs,
                                    long totalLoadTimeMs, long totalBytesLoaded,
                                    int bitrateEstimate, int droppedFrames) {
            synchronized (AdaptiveBandwidthMeter.this) {
                // Removal matches on URI, position and length only, so it also closes a sample
                // that was opened under other track values.
                samples.remove(new BandwidthSample(dataSpec, trackType, formatSupport));
            }
        }

        @Override
        public void onStreamBuffering(com.google.android.exoplayer2.upstream.DataSpec dataSpec, int trackType, int formatSupport,
                                      int adaptiveSupport, Format trackFormat,
                                      long trackChanges, long bufferedDurationUs, int bufferedBytesKb,
                                      int sampleRate) {
            // Only trackType 1 with formatSupport 0 is measured; other buffering events leave
            // samples unchanged.
            if (trackType == 1 && formatSupport == 0) {
                BandwidthSample bwSample = new BandwidthSample(dataSpec, trackType, formatSupport);
                long currentTime = clock.currentTimeMillis();
                // Both timestamps start at now; onTransferStart resets them again when the network
                // transfer starts.
                bwSample.lastUpdateMs = bwSample.startTimeMs = currentTime;
                synchronized (AdaptiveBandwidthMeter.this) {
                    // If an equal entry already exists, HashMap keeps the old key but stores this
                    // new sample as the value, so later lookups see counters back at zero.
                    samples.put(bwSample, bwSample);
                }
            }
        }

        @Override
        public void onStreamError(com.google.android.exoplayer2.upstream.DataSpec dataSpec, int trackType, int formatSupport,
                                  int adaptiveSupport, Format trackFormat,
                                  long trackChanges, long bufferedDurationUs, long videoDurationUs,
                                  long totalLoadTimeMs, long totalBytesLoaded,
                                  int bitrateEstimate, int droppedFrames, errors.HttpErrorInfo error) {
            synchronized (AdaptiveBandwidthMeter.this) {
                samples.remove(new BandwidthSample(dataSpec, trackType, formatSupport));
            }
        }

        @Override
        public void onStreamEnded(com.google.android.exoplayer2.upstream.DataSpec dataSpec, int trackType, int formatSupport,
                                  int adaptiveSupport, Format trackFormat,
                                  long trackChanges, long bufferedDurationUs, long videoDurationUs,
                                  long totalLoadTimeMs, long totalBytesLoaded,
                                  int bitrateEstimate, int droppedFrames) {
            synchronized (AdaptiveBandwidthMeter.this) {
                samples.remove(new BandwidthSample(dataSpec, trackType, formatSupport));
            }
        }
    };


    public AdaptiveBandwidthMeter(Configuration configuration, int minEvents, int maxEvents, SampleSink sink, PlayerController owner, Settings settings) {
        super(configuration);
        this.sink = sink;
        this.owner = owner;
        this.listeners = new com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener.EventDispatcher();
        this.minEvents = minEvents;
        this.maxEvents = maxEvents;
        this.clock = Clock.DEFAULT;
    }

    @Override
    public void start() {
        // Without an owner there is no listener list to join, and start does nothing.
        if (owner != null) {
            PlayerListeners playerListeners = owner.listeners;
            Objects.requireNonNull(playerListeners);
            Objects.requireNonNull(sampleListener, "NULL listener not permitted");
            // The contains check keeps repeated start calls from registering the listener twice.
            if (!playerListeners.rendererListeners.contains(sampleListener)) {
                playerListeners.rendererListeners.add(sampleListener);
            }
        }
    }

    @Override
    public synchronized void dispose() {
        // Unregisters the listener and forgets every open sample; with a null owner the map is
        // left as it is.
        if (owner != null) {
            PlayerListeners playerListeners = owner.listeners;
            Objects.requireNonNull(playerListeners);
            Objects.requireNonNull(sampleListener, "NULL listener not permitted");
            playerListeners.rendererListeners.remove(sampleListener);
            samples.clear();
        }
    }

    @Override
    public void onTransferInitializing(com.google.android.exoplayer2.upstream.DataSource source, com.google.android.exoplayer2.upstream.DataSpec dataSpec, boolean isNetwork) {
    }

    @Override
    public synchronized void onTransferStart(com.google.android.exoplayer2.upstream.DataSource source, com.google.android.exoplayer2.upstream.DataSpec dataSpec, boolean isNetwork) {
        // Non-network transfers are ignored.
        if (!isNetwork) {
            return;
        }
        // Transfers for which no buffering sample was opened return null here and are not
        // measured.
        BandwidthSample bwSample = samples.get(new BandwidthSample(dataSpec));
        if (bwSample != null) {
            long currentTime = clock.currentTimeMillis();
            bwSample.lastUpdateMs = bwSample.startTimeMs = currentTime;
        }
    }

    @Override
    public synchronized void onBytesTransferred(com.google.android.exoplayer2.upstream.DataSource source, com.google.android.exoplayer2.upstream.DataSpec dataSpec,
                                                boolean isNetwork, int bytesTransferred) {
        if (!isNetwork) {
            return;
        }
        BandwidthSample sample = samples.get(new BandwidthSample(dataSpec));
        if (sample != null) {
            // totalBytes grows for the whole transfer, while bytesSinceLastSample is cleared each
            // time a sample is recorded.
            sample.totalBytes += bytesTransferred;
            sample.bytesSinceLastSample += bytesTransferred;
            long currentTime = clock.currentTimeMillis();
            //time since last update or download start
            long elapsedMs = currentTime - sample.lastUpdateMs;
            // Example with minEvents 65536 and maxEvents 500: chunks of 40000 bytes at 100 ms and
            // 200 ms give 80000 bytes at 200 ms. The byte threshold fires, recordSample gets (200,
            // 80000), and both the counter and lastUpdateMs reset.
            if (elapsedMs >= maxEvents || sample.bytesSinceLastSample >= minEvents) {
                recordSample(elapsedMs, sample.bytesSinceLastSample, false);
                sample.bytesSinceLastSample = 0;
                sample.lastUpdateMs = currentTime;
                if (sink != null) {
                    // The sink gets cumulative figures measured from startTimeMs, not the
                    // per-chunk values given to recordSample, plus the DataSpec length kept as
                    // dataEnd.
                    sink.onSample(currentTime - sample.startTimeMs, sample.totalBytes,
                            sample.dataEnd);
                }
            }
        }
    }

    @Override
    public synchronized void onTransferEnd(com.google.android.exoplayer2.upstream.DataSource source, com.google.android.exoplayer2.upstream.DataSpec dataSpec, boolean isNetwork) {
        if (!isNetwork) {
            return;
        }
        BandwidthSample sample = samples.get(new BandwidthSample(dataSpec));
        if (sample != null) {
            long endTimeMs = clock.currentTimeMillis();
            long elapsedMs = endTimeMs - sample.lastUpdateMs;
            // Flushes the bytes received since the last recorded chunk; a zero interval or an
            // empty remainder is skipped here.
            if (elapsedMs > 0 && sample.bytesSinceLastSample > 0) {
                recordSample(elapsedMs, sample.bytesSinceLastSample, false);
            }
            bytesEstimate = endTimeMs - sample.startTimeMs;
        }
    }

    @Override
    public com.google.android.exoplayer2.upstream.TransferListener getTransferListener() {
        // Returns itself, so MeterProxy forwards its transfer callbacks straight into this meter.
        return this;
    }

    @Override
    public void addEventListener(Handler eventHandler, com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener eventListener) {
        listeners.addListener(eventHandler, eventListener);
    }

    @Override
    public void removeEventListener(com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener eventListener) {
        listeners.removeListener(eventListener);
    }

    @Override
    public synchronized long getBitrateEstimate() {
        // Reads the inherited estimator under the meter's monitor, the same lock the transfer
        // callbacks hold while they push samples.
        return getEstimateBps();
    }

    public final void recordSample(long elapsedMs, long bytesTransferred, boolean isSlide) {
        // The chunk is pushed first, so the estimate read on the next line already includes it.
        push(bytesTransferred, elapsedMs, isSlide);
        final long bitrate = getEstimateBps();
        // elapsedMs is narrowed to int for the listener callback.
        listeners.bandwidthSample((int) elapsedMs, bytesTransferred, bitrate);
    }

    /**
     * Optional receiver of progress; the meter skips it when null.
     */
    public interface SampleSink {

        /** A sample: milliseconds since the transfer started, bytes so far, and the range end. */
        void onSample(long elapsedMs, long totalBytes, long dataEnd);
    }

    /** Settings of the meter; the meter reads none yet, so callers pass null. */
    public static final class Settings {
    }

    /**
     * Identifies one requested byte range by URI, start position and length, and carries the
     * mutable timing and byte counters for that range.
     */
    public static class BandwidthSample {
        public final Uri uri;
        public final long dataStart;
        public final long dataEnd;
        public long lastUpdateMs;
        public long totalBytes;
        public long bytesSinceLastSample;
        public long startTimeMs;

        /**
         * The two int arguments are not stored, so samples differ only by DataSpec URI, position
         * and length.
         */
        public BandwidthSample(com.google.android.exoplayer2.upstream.DataSpec dataSpec, int elapsedMs, int bwEvent) {
            this.uri = dataSpec.uri;
            this.dataStart = dataSpec.position;
            this.dataEnd = dataSpec.length;
        }

        public BandwidthSample(com.google.android.exoplayer2.upstream.DataSpec dataSpec) {
            this.uri = dataSpec.uri;
            this.dataStart = dataSpec.position;
            this.dataEnd = dataSpec.length;
        }

        @Override
        public boolean equals(Object o) {
            // Only URI, start position and length are compared, never the counters, so a lookup
            // key with zero counters finds a live sample.
            if (this == o) {
                return true;
            } else if (o != null && BandwidthSample.class == o.getClass()) {
                final BandwidthSample that = (BandwidthSample) o;
                return this.dataStart == that.dataStart && this.dataEnd == that.dataEnd && this.uri.equals(that.uri);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Uses the same three fields as equals; the long positions are cast to int, so only
            // their low 32 bits contribute.
            final int prime = 31;
            int result = 17;
            result = prime * result + this.uri.hashCode();
            result = prime * result + (int) this.dataStart;
            result = prime * result + (int) this.dataEnd;
            return result;
        }
    }

    /** The estimator's current estimate with whether it is still the default (VideoTrackSelection's name). */
    public BitrateInfo getBitrateInfo() {
        return getEstimateBitrateInfo();
    }

    /** The estimate in bits per second, as getBitrateEstimate (VideoTrackSelection's name). */
    public long getEstimate() {
        return getEstimateBps();
    }
}
