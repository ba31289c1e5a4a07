package restrictions;

import android.content.Context;

import errors.CodedException;
import lv.lmt.straume.StraumeApplication;

/**
 * Why a streaming source is not played here (app.helper.BackgroundExecutors.createRestriction
 * gives one per restriction): the text the user is told, which the error dialog shows.
 */
public abstract class RestrictionPolicy extends CodedException {
    private final int textId;

    protected RestrictionPolicy(Throwable cause, String message, int textId) {
        super(cause, message);
        this.textId = textId;
    }

    public String getMessage(Context context) {
        return context.getString(textId);
    }

    @Override
    public String message(Context context) {
        return getMessage(context);
    }

    /** The given message, else the text in the app's language. */
    @Override
    public String getMessage() {
        StraumeApplication app = StraumeApplication.Companion.getInstance();
        return super.getMessage() != null || app == null ? super.getMessage() : getMessage(app);
    }
}
