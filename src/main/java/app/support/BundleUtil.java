package app.support;

/** Looks through an exception's cause chain. */
public final class BundleUtil {
    private BundleUtil() {
    }

    /** The first throwable in the cause chain of error (error itself included) that is an instance of type, or null. */
    public static Throwable findCause(Throwable error, Class<? extends Throwable> type) {
        for (Throwable cause = error; cause != null; cause = cause.getCause()) {
            if (type.isInstance(cause)) {
                return cause;
            }
            if (cause == cause.getCause()) {
                break;
            }
        }
        return null;
    }
}
