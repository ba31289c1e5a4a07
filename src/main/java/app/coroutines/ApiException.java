package app.coroutines;

/**
 * A failed API call that carries the back end's error code; a page that fails with it shows the
 * code.
 */
public class ApiException extends RuntimeException {
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
