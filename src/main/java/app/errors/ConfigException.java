package app.errors;

/** The app's configuration could not be loaded. */
public class ConfigException extends AppException {
    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
