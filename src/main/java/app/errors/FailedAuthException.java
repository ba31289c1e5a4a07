package app.errors;

/** The user could not be signed in. */
public class FailedAuthException extends AppException {
    public FailedAuthException(String message, Throwable cause) {
        super(message, cause);
    }
}
