package app.errors;

/** The back end is not available. */
public class ApiNotAvailableException extends AppException {
    public ApiNotAvailableException(String message, Throwable cause) {
        super(message, cause);
    }
}
