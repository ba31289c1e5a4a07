package app.errors;

/** The data received could not be read. */
public class ParseException extends AppException {
    public ParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
