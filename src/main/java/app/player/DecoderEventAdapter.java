package app.player;

import com.google.android.exoplayer2.Format;
import player.decoder.TrackFormat;

/**
 * Empty decoder callbacks, so subclasses only override what they need.
 */
public abstract class DecoderEventAdapter implements PlaybackListener{

    @Override
    public void onFormatChanged(Format format) {

    }
    @Override
    public void onTrackSessionEvent(int trackType, long drmSessionId) {

    }

    @Override
    public void onDecoderInitialized(String codecName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onDisabled(TrackFormat counter) {

    }

    @Override
    public void onEnabled(TrackFormat counter) {

    }
}
