package reporting;

/**
 * Receives the player SDK's error reports (PlayerSDK.logger, PlayerSDK.crashReporter); cleared when
 * the SDK fails to initialize.
 */
public interface ErrorLogger {
    void log(String tag, String message, Throwable error);
}
