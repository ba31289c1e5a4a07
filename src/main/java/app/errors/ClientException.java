package app.errors;

/** The back end refused the request. */
public class ClientException extends AppException {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
