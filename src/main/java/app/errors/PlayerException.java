package app.errors;

/** Playback failed; the cause is the player's error. */
public class PlayerException extends AppException {
    public PlayerException(String message, Throwable cause) {
        super(message, cause);
    }
}
