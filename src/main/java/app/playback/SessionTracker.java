/*
 * Counts activities that have been started and not yet stopped. A start raises the count, a stop
 * lowers it, and the optional listener gets the new depth after each change. A depth of zero means
 * no activity is started.
 */
package app.playback;

import android.app.Activity;

import timber.log.Timber;

/**
 * A simple activity stack depth tracker.
 *
 */
public class SessionTracker extends ActivityCallbacks {
    public int depth = 0;

    public static interface DepthListener {
        void onDepthIncreased(int depth);

        void onDepthDecreased(int depth);
    }

    public DepthListener listener;

    @Override
    public void onActivityStarted(Activity activity) {
        // The count is pre-incremented, so the log and the listener see the updated value: the
        // first start reports 1.
        Timber.Forest.d("Session depth %d", new Object[] { ++depth });

        if (listener != null) {
            listener.onDepthIncreased(depth);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Timber.Forest.d("Session depth %d", new Object[] { --depth });

        if (listener != null) {
            listener.onDepthDecreased(depth);
        }
    }
}
