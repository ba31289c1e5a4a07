/*
 * On key release, launches another app's default activity by its package name. Other key actions
 * are ignored.
 */
package lv.lmt.straume.broadcast;

import timber.log.Timber;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

// Listen system key events
public class KeyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("onReceive");
        KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            keyEvent.getKeyCode();
            Timber.d("Launch intent to start Live Channels");
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.google.android.tv");
            if (launchIntent == null) {
                Timber.d("Can't create launch intent");
                return;
            }
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK is needed to start an activity from a receiver context, and
            // REORDER_TO_FRONT brings an already running instance forward instead of stacking a
            // new one. When there is no launch intent, only a log line is written.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(launchIntent);
        }
    }
}
