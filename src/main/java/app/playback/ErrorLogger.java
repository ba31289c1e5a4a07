package app.playback;

/**
 * Hands an error with its message to a reporter (ThrowableLogger).
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    /** The reporter receives the error under the consumer's tag. */
    public static void log(Throwable error, String message, reporting.ErrorLogger reporter) {
        reporter.log("ThrowableConsumer", message, error);
    }
}
