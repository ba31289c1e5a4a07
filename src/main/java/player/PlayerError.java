package player;

import android.os.Bundle;

/**
 * The player SDK's error: a severity (0 info, 1 warning, 2 fatal, as PlayerListeners logs them),
 * a numeric code, a message, the cause, an optional extra text and an optional bundle of details.
 * Thrown by the renderer and source factories and reported through PlayerController.
 */
public class PlayerError extends Exception {
    public final int severity;
    public final int code;
    public final String extra;
    public final Bundle data;

    public PlayerError(int severity, int code, String message, Throwable cause) {
        this(severity, code, message, cause, null, null);
    }

    public PlayerError(int severity, int code, String message, Throwable cause, String extra) {
        this(severity, code, message, cause, extra, null);
    }

    public PlayerError(int severity, int code, String message, Throwable cause, String extra, Bundle data) {
        super(message, cause);
        this.severity = severity;
        this.code = code;
        this.extra = extra;
        this.data = data;
    }

    @Override
    public String toString() {
        return "PlayerError{severity=" + severity + ", code=" + code + ", message=" + getMessage()
                + (extra != null ? ", extra=" + extra : "") + ", cause=" + getCause() + "}";
    }
}
