/*
 * Holds a global enabled flag, true by default, and two disposables.
 */
package app.retry;

import io.reactivex.disposables.Disposable;

public final class LogSinks {

    public static boolean enabled = true;
    public Disposable primarySink;
    public Disposable secondarySink;
}
