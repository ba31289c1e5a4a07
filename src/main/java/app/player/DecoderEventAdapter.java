package app.player;

import app.epg3.Format2;
import player.decoder.TrackFormat;

/**
 * Empty decoder callbacks, so subclasses only override what they need.
 */
public abstract class DecoderEventAdapter implements PlaybackListener{

    @Override
    public void onFormatChanged(Format2 format) {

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
