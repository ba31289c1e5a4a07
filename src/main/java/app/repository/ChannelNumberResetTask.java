/*
 * Timer task that java.util.Timer runs on its own thread, so run() posts a MultiTaskRunnable for
 * the navigator to the main looper.
 */
package app.repository;

import android.os.Handler;
import android.os.Looper;

import app.flow.MultiTaskRunnable;

import java.util.TimerTask;

public final class ChannelNumberResetTask extends TimerTask {
    public final ChannelNavigator navigator;

    @Override
    public void run() {
        (new Handler(Looper.getMainLooper())).post(new MultiTaskRunnable(this.navigator, 7));
    }

    public ChannelNumberResetTask(ChannelNavigator navigator) {
        super();
        this.navigator = navigator;
    }
}
