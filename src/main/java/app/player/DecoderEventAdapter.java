/*
 * Gives empty bodies for five DecoderEventListener callbacks, so a subclass overrides only the
 * events it needs. Being abstract, it is used only through a subclass.
 */
package app.player;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;

public abstract class DecoderEventAdapter implements DecoderEventListener {

    @Override
    public void onFormatChanged(Format format) {

    }
    @Override
    public void onIndexedEvent(int droppedFrames, long elapsedMs) {

    }

    @Override
    public void onSessionEvent(String codecName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onDecoderDisabled(DecoderCounters counter) {

    }

    @Override
    public void onDecoderEnabled(DecoderCounters counter) {

    }
}
