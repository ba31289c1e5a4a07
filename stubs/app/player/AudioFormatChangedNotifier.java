package app.player;

import com.google.android.exoplayer2.Format;

/**
 * Stand-in for the player SDK's AudioFormatChangedNotifier, which the tree lacks: tells every
 * MediaEventListener (PlayerListeners.sourceListeners) that the audio format changed
 * (MediaEventListener.onStarted), when it runs on the listeners' handler.
 */
public class AudioFormatChangedNotifier implements Runnable {
    public final PlayerListeners hub;
    public final Format format;
    public final int selectionReason;
    public final long mediaTimeMs;

    public AudioFormatChangedNotifier(PlayerListeners hub, Format format, int selectionReason, long mediaTimeMs) {
        this.hub = hub;
        this.format = format;
        this.selectionReason = selectionReason;
        this.mediaTimeMs = mediaTimeMs;
    }

    @Override
    public void run() {
        for (MediaEventListener listener : hub.sourceListeners) {
            listener.onStarted(format, selectionReason, mediaTimeMs);
        }
    }
}
