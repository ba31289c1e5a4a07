package app.audio;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;

/**
 * Stand-in for the player SDK's TrackEventSink, which the tree lacks: the SDK's audio renderer
 * listener under its own method names. It is ExoPlayer's AudioRendererEventListener: each
 * ExoPlayer callback hands on to the SDK method of the same event.
 */
public interface TrackEventSink extends AudioRendererEventListener {

    /** The audio renderer was enabled. */
    void onTrackSelected(DecoderCounters counters);

    /** The audio session id changed. */
    void onStateChanged(int audioSessionId);

    /** The audio sink ran out of data (an underrun). */
    void onProgress(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    /** The audio input format changed. */
    void onError(Format format);

    /** A decoder was initialized. */
    void onDownloadProgress(String decoderName, long initializedTimestampMs, long initializationDurationMs);

    /** The audio renderer was disabled. */
    void onTrackDeselected(DecoderCounters counters);

    @Override
    default void onAudioEnabled(DecoderCounters counters) {
        onTrackSelected(counters);
    }

    @Override
    default void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        onProgress(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

    @Override
    default void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
        onError(format);
    }

    @Override
    default void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        onDownloadProgress(decoderName, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    default void onAudioDisabled(DecoderCounters counters) {
        onTrackDeselected(counters);
    }
}
