/*
 * Observer that shows non-empty subtitle text in the player and starts the inactivity timer, while
 * an empty string only cancels that timer and leaves the old text on screen.
 */
package app.activity;

import androidx.lifecycle.Observer;

import app.launch.HideTimer;

import lv.lmt.straume.activity.PlayerActivity;

public final class SubtitleObserver<T> implements Observer<T> {

    public final PlayerActivity activity;

    public SubtitleObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onChanged(T t) {
        // A null value does nothing, including to the timer.
        if (t != null) {
            String str = (String) t;
            if (str.length() > 0) {
                this.activity.getBinding().subtitleText.setText(str);
                // The timer is optional; a null timer is skipped in both branches.
                HideTimer inactivityTimer = this.activity.inactivityTimer;
                if (inactivityTimer != null) {
                    inactivityTimer.start();
                }
            } else {
                HideTimer inactivityTimer = this.activity.inactivityTimer;
                if (inactivityTimer != null) {
                    inactivityTimer.cancel();
                }
            }
        }
    }
}
