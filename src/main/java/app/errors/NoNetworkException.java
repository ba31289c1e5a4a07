/*
 * An AppException whose user-facing text ignores its message.
 */
package app.errors;

import android.content.Context;

import lv.lmt.straume.R;

/** There is no network connection. */
public class NoNetworkException extends AppException {
    public NoNetworkException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Always the fixed no-network string, whatever message was passed.
     */
    @Override
    public String getDisplayMessage(Context context) {
        return context.getString(R.string.error_no_network_message);
    }
}
