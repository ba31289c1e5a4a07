/*
 * Consumes a numeric OneShot event and shows an InactivityWarningDialog whose
 * countdownLengthSeconds argument is that number. The dialog is shown through the player
 * activity's support fragment manager.
 */
package app.activity;

import androidx.lifecycle.Observer;

import app.dialog.InactivityWarningDialog;

import app.util2.OneShot;

import kotlin.Pair;

import lv.lmt.straume.activity.PlayerActivity;

public final class CountdownObserver<T> implements Observer {

    // Fields
    public final PlayerActivity activity;

    public CountdownObserver(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        OneShot it = (OneShot) t;
        if (it != null) {
            Object content = it.consume();
            if (content != null) {
                // Any Number is accepted and truncated by intValue; for example, 30.9 becomes 30.
                int intValue = ((Number) content).intValue();
                InactivityWarningDialog countdownDialog = new InactivityWarningDialog();
                countdownDialog.setArguments(androidx.core.os.BundleKt.bundleOf(new Pair[]{new Pair<>("countdownLengthSeconds", Integer.valueOf(intValue))}));
                // Every event creates and shows a new dialog instance, with no tag.
                countdownDialog.show(this.activity.getSupportFragmentManager(), null);
            }
        }
    }
}
