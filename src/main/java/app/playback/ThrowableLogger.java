/*
 * RxJava error consumer. When the static logger is set, it reports the throwable through
 * ErrorLogger using the reporter of the logger's owner; otherwise it logs the throwable through
 * Timber at error level.
 */
package app.playback;

import app.logging.ErrorReporting;
import app.ui.SectionSelectionListener;

import java.util.Arrays;

import timber.log.Timber;

public class ThrowableLogger implements io.reactivex.functions.Consumer {
    @Override
    public void accept(Object value) {
        Throwable thr = (Throwable) value;
        SectionSelectionListener logger = ThrowableLogger.logger;
        if (logger != null) {
            Object[] formatArgs = Arrays.copyOf(this.args, this.args.length);
            String message = String.format("Error on ThrowableConsumer", Arrays.copyOf(formatArgs, formatArgs.length));
            // The owner must be an ErrorReporting, or this cast throws ClassCastException inside
            // the error path.
            ErrorReporting owner = (ErrorReporting) logger.owner;
            ErrorLogger.log(thr, message, owner.reporter);
        } else {
            Timber.Forest forest = Timber.Forest;
            forest.e(thr, "Error on ThrowableConsumer", Arrays.copyOf(this.args, this.args.length));
        }
    }

    /**
     * Empty, so the format call above returns the message text unchanged.
     */
    public final Object[] args = new Object[0];

    public static SectionSelectionListener logger;
}
