package app.errors;

import android.content.Context;

import lv.lmt.straume.R;

/**
 * An error of the app that can be shown to the user; the subclasses tell the kind, which picks
 * the error dialog shown.
 */
public class AppException extends Exception {
    /** What caused this error, e.g. the player's error for a PlayerException; may be null. */
    public final Throwable cause;

    public AppException(String message, Throwable cause) {
        super(message, cause);
        this.cause = cause;
    }

    /** The text shown to the user: this error's message, or the generic error text without one. */
    public String getDisplayMessage(Context context) {
        String message = getMessage();
        return message != null ? message : context.getString(R.string.error_unknown);
    }
}
