package analytics;

/**
 * Stand-in for the player SDK's AnalyticsReporter, which the tree lacks: a sink that
 * AnalyticsLogger hands each reported playback value to (AnalyticsLogger.loggers).
 */
public interface AnalyticsReporter {

    void report(String key, double value);
}
