package errors;

import player.PlayerError;

/**
 * Error of the track selector's filtering, e.g. no renderer for a content type.
 */
public class FilterException extends PlayerError {
    public FilterException(int severity, int code, String message, Throwable cause, String extra) {
        super(severity, code, message, cause, extra);
    }
}
