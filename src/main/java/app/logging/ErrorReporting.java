package app.logging;

import reporting.ErrorLogger;

/**
 * Where reported errors go: the reporter that receives them (ThrowableLogger hands its errors on
 * to it).
 */
public class ErrorReporting {

    public final ErrorLogger reporter;

    public ErrorReporting(ErrorLogger reporter) {
        this.reporter = reporter;
    }
}
