/*
 * Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics).
 * The real library isn't served by any registry here, so this plain replacement was written from
 * the app's callers (ErrorReporter, LogQueue, CrashlyticsLogTree): it sends nothing anywhere. What
 * it is given is written to the Android log (tag "FirebaseCrashlytics") and the latest entries are
 * kept in memory.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/** Crash reporting without a backend: non-fatal exceptions and log lines are logged and kept. */
public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    /** How many log lines and how many exceptions are kept (the oldest go first). */
    private static final int MAX_KEPT = 256;

    private static FirebaseCrashlytics instance;

    private final long startTime = System.currentTimeMillis();
    private final Deque<String> logLines = new ArrayDeque<>();
    private final Deque<Throwable> exceptions = new ArrayDeque<>();

    FirebaseCrashlytics() {
    }

    /** The one instance; no FirebaseApp is needed. */
    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    /** Records a non-fatal exception. A null throwable is ignored with a warning. */
    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "recordException called with a null Throwable");
            return;
        }
        Log.w(TAG, "Non-fatal exception recorded", throwable);
        synchronized (exceptions) {
            keep(exceptions, throwable);
        }
    }

    /** Adds a line to the log that would go with the next report, stamped with the time since start. */
    public void log(String message) {
        String line = (System.currentTimeMillis() - startTime) + " " + message;
        Log.i(TAG, line);
        synchronized (logLines) {
            keep(logLines, line);
        }
    }

    /** Stand-in only (not in the real API): the exceptions recorded so far, oldest first. */
    public List<Throwable> getRecordedExceptions() {
        synchronized (exceptions) {
            return new ArrayList<>(exceptions);
        }
    }

    /** Stand-in only (not in the real API): the log lines kept so far, oldest first. */
    public List<String> getLogLines() {
        synchronized (logLines) {
            return new ArrayList<>(logLines);
        }
    }

    private static <T> void keep(Deque<T> kept, T entry) {
        if (kept.size() == MAX_KEPT) {
            kept.removeFirst();
        }
        kept.addLast(entry);
    }
}
