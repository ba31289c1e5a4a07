package app.errors;

/** The back end answered with a server error. */
public class ServerException extends AppException {
    public ServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
