package errors;

/**
 * A failure the player screen wraps before showing it: the back end's 404 for the content
 * (PlayerExceptionHandler). Shown with the wrapped failure's message, or the given one.
 */
public class ErrorWrapper extends ThrowableError {

    public ErrorWrapper(Throwable cause, String message) {
        super(cause, message);
    }

    /** The form with defaults: bit 2 of the mask leaves the message out. */
    public ErrorWrapper(Throwable cause, String message, int mask) {
        this(cause, (mask & 2) != 0 ? null : message);
    }
}
