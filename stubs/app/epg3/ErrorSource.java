package app.epg3;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * Stand-in for the player SDK's fork of ExoPlayer's player error state, which the tree lacks:
 * ErrorHolder holds the player's failure (error: the exception and its ExoPlayer error type) for
 * the error event (PlayerErrorListener).
 */
public final class ErrorSource {
    private ErrorSource() {
    }

    /** Calls the event with each of the player's listeners (EventSource.Event) in the list. */
    public static void invokeAll(java.util.concurrent.CopyOnWriteArrayList<?> listeners, PlayerEvents.ErrorListener event) {
        for (Object listener : listeners) {
            event.onPlayerError((EventSource.Event) listener);
        }
    }

    /** A failure of the player: the exception and its ExoPlaybackException type. */
    public static final class PlaybackFailure {
        public final Exception exception;
        public final int code;

        public PlaybackFailure(Exception exception, int code) {
            this.exception = exception;
            this.code = code;
        }
    }

    public static final class ErrorHolder {
        public final PlaybackFailure error;

        public ErrorHolder(ExoPlaybackException error) {
            this.error = new PlaybackFailure(error, error.type);
        }
    }
}
