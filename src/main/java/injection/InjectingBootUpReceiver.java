/*
 * Guards a one-time field injection with double-checked locking: every broadcast reads the
 * volatile flag without the lock, and only a call that finds it false takes the lock and checks
 * again, so concurrent first broadcasts inject just once.
 */
package injection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import lv.lmt.straume.broadcast.BootUpReceiver;

/**
 * Hilt's base for BootUpReceiver: the first onReceive injects the receiver's fields from the
 * application's singleton component.
 */
public abstract class InjectingBootUpReceiver extends BroadcastReceiver {
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (injectedLock) {
                if (!injected) {
                    ((BootUpReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectBootUpReceiver((BootUpReceiver) this);
                    // Set only after the injector returns, so an injection that throws leaves the
                    // flag false and is tried again next time.
                    injected = true;
                }
            }
        }
    }
}
