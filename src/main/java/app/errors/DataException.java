package app.errors;

/** The data received could not be used. */
public class DataException extends AppException {
    public DataException(String message, Throwable cause) {
        super(message, cause);
    }
}
