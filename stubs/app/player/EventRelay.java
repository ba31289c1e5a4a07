package app.player;

import android.view.Surface;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/**
 * Stand-in for the player SDK's EventRelay, which the tree lacks: the video renderer's listener.
 * It hands ExoPlayer's video renderer events to the controller's DecoderEventListeners
 * (PlayerListeners.drmListeners); ExoPlayer already calls it on the controller's handler.
 */
public class EventRelay implements VideoRendererEventListener {
    public final PlayerListeners listeners;

    public EventRelay(PlayerListeners listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {
        for (DecoderEventListener listener : listeners.drmListeners) {
            listener.onDecoderEnabled(counters);
        }
    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        for (DecoderEventListener listener : listeners.drmListeners) {
            listener.onSessionEvent(decoderName, initializedTimestampMs, initializationDurationMs);
        }
    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
        for (DecoderEventListener listener : listeners.drmListeners) {
            listener.onIndexedEvent(count, elapsedMs);
        }
    }

    @Override
    public void onRenderedFirstFrame(Object output, long renderTimeMs) {
        if (output instanceof Surface) {
            for (DecoderEventListener listener : listeners.drmListeners) {
                listener.onSurfaceChanged((Surface) output);
            }
        }
    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {
        for (DecoderEventListener listener : listeners.drmListeners) {
            listener.onDecoderDisabled(counters);
        }
    }
}
