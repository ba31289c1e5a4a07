package app.error;

import player.PlayerError;

/** A PlayerError without a cause: severity, code and message, as PlayerError takes them. */
public class PlaybackError extends PlayerError {
    public PlaybackError(int severity, int code, String message) {
        super(severity, code, message, null);
    }
}
