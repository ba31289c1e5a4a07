/*
 * Stands in for ExoPlayer's bandwidth meter so that the real meter can be swapped. Transfer
 * callbacks go to the current delegate's transfer listener. The delegate's bandwidth samples come
 * back through forwardingListener to the listeners registered on the proxy, so those registrations
 * are kept across a swap. setDelegate detaches, disposes and resets the old delegate, then starts
 * and attaches the new one. activeSources records which data sources had their start forwarded;
 * byte and end events are passed on only for those.
 */
package app.player;

import android.os.Handler;

import java.util.HashSet;
import java.util.Set;


public class MeterProxy implements com.google.android.exoplayer2.upstream.BandwidthMeter, com.google.android.exoplayer2.upstream.TransferListener {
    /**
     * Null until setDelegate installs a meter; every callback then does nothing, and
     * getBitrateEstimate returns 0.
     */
    public com.google.android.exoplayer2.upstream.BandwidthMeter delegate;
    public final com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener forwardingListener = new com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener() {
        @Override
        public void onBandwidthSample(int elapsedMs, long bytes, long bitrate) {
            // Resends each delegate sample to the proxy's own listeners through
            // ListenerSet.sendEvent.
            listeners.sendEvent(new ListenerSet.Event() {
                @Override
                public void invoke(Object listener) {
                    ((com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener) listener).onBandwidthSample(elapsedMs, bytes, bitrate);
                }
            });
        }
    };
    public final Handler handler;
    public final ListenerSet<com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener> listeners;
    /**
     * Sources whose onTransferStart reached the current delegate; it gates onBytesTransferred and
     * onTransferEnd.
     */
    public final Set<com.google.android.exoplayer2.upstream.DataSource> activeSources;

    public MeterProxy(Handler handler) {
        this.handler = handler;
        listeners = new ListenerSet<>();
        activeSources = new HashSet<>();
    }

    public synchronized void setDelegate(com.google.android.exoplayer2.upstream.BandwidthMeter delegate) {
        if (this.delegate != null) {
            // Detaching first stops the outgoing meter from sending samples to this proxy's
            // listeners after the switch.
            this.delegate.removeEventListener(forwardingListener);
            if (this.delegate instanceof core.Lifecycle) {
                core.Lifecycle lc = (core.Lifecycle) this.delegate;
                lc.dispose();
            }
            if (this.delegate instanceof upstream.BandwidthSampler) {
                upstream.BandwidthSampler sampler = (upstream.BandwidthSampler) this.delegate;
                // Reset the sampler's accumulated state.
                synchronized (sampler) {
                    sampler.streamCount = 0;
                    sampler.sampleStartMs = 0L;
                    sampler.sampleBytes = 0L;
                    sampler.totalElapsedMs = 0L;
                    sampler.totalBytes = 0L;
                }
            }
        }
        // Transfers that are already running lose their entry here, so their remaining byte and
        // end callbacks are dropped instead of reaching the new delegate without a start.
        activeSources.clear();
        this.delegate = delegate;
        if (this.delegate != null) {
            if (delegate instanceof core.Lifecycle) {
                core.Lifecycle lc = (core.Lifecycle) this.delegate;
                lc.start();
            }
            delegate.addEventListener(handler, forwardingListener);
        }
    }

    @Override
    public synchronized long getBitrateEstimate() {
        if (delegate != null) {
            return delegate.getBitrateEstimate();
        }
        return 0;
    }

    @Override
    public com.google.android.exoplayer2.upstream.TransferListener getTransferListener() {
        return this;
    }

    @Override
    public void addEventListener(Handler eventHandler, com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener eventListener) {
        listeners.add(eventHandler, eventListener);
    }

    @Override
    public void removeEventListener(com.google.android.exoplayer2.upstream.BandwidthMeter.EventListener eventListener) {
        listeners.remove(eventListener);
    }

    //TransferListener

    @Override
    public synchronized void onTransferInitializing(com.google.android.exoplayer2.upstream.DataSource source, com.google.android.exoplayer2.upstream.DataSpec dataSpec, boolean isNetwork) {
        if (delegate != null) {
            com.google.android.exoplayer2.upstream.TransferListener listener = delegate.getTransferListener();
            if (listener != null) {
                listener.onTransferInitializing(source, dataSpec, isNetwork);
            }
        }
    }

    @Override
    public synchronized void onTransferStart(com.google.android.exoplayer2.upstream.DataSource source, com.google.android.exoplayer2.upstream.DataSpec dataSpec, boolean isNetwork) {
        if (delegate != null) {
            com.google.android.exoplayer2.upstream.TransferListener listener = delegate.getTransferListener();
            if (listener != null) {
                listener.onTransferStart(source, dataSpec, isNetwork);
                // A source is recorded only when a delegate listener actually received the start
                // callback.
                activeSources.add(source);
            }
        }
    }

    @Override
    public synchronized void onBytesTransferred(com.google.android.exoplayer2.upstream.DataSource source, com.google.android.exoplayer2.upstream.DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        // Bytes for a source that was not recorded at start are ignored, even when a delegate is
        // present.
        if (!activeSources.contains(source)) {
            return;
        }
        if (delegate != null) {
            com.google.android.exoplayer2.upstream.TransferListener listener = delegate.getTransferListener();
            if (listener != null) {
                listener.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred);
            }
        }
    }

    @Override
    public synchronized void onTransferEnd(com.google.android.exoplayer2.upstream.DataSource source, com.google.android.exoplayer2.upstream.DataSpec dataSpec, boolean isNetwork) {
        if (!activeSources.contains(source)) {
            return;
        }
        if (delegate != null) {
            com.google.android.exoplayer2.upstream.TransferListener listener = delegate.getTransferListener();
            if (listener != null) {
                listener.onTransferEnd(source, dataSpec, isNetwork);
                // The source is forgotten only when the end was forwarded; with no delegate or
                // listener it stays recorded.
                activeSources.remove(source);
            }
        }
    }
}
