/*
 * Runs LauncherReceiver's field injection once through double-checked locking: the volatile flag
 * lets later broadcasts skip the lock, and the second check inside it stops two concurrent first
 * broadcasts from both injecting.
 */
package injection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import lv.lmt.straume.broadcast.LauncherReceiver;

/**
 * Hilt's base for LauncherReceiver: the first onReceive injects the receiver's fields from the
 * application's singleton component.
 */
public abstract class InjectingLauncherReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((LauncherReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectLauncherReceiver((LauncherReceiver) this);
                    // Set only once injection has returned, so an injection that throws is
                    // attempted again on the next broadcast.
                    injected = true;
                }
            }
        }
    }
}
