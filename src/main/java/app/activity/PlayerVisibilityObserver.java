/*
 * Consumes a Boolean event and drives PlayerActivity's channel hide timer: TRUE starts the timer
 * and FALSE cancels it.
 */
package app.activity;

import androidx.lifecycle.Observer;

import app.util2.OneShot;

import lv.lmt.straume.activity.PlayerActivity;

import app.launch.HideTimer;

public final class PlayerVisibilityObserver<T> implements Observer {

    // Fields
    public final PlayerActivity activity;

    public PlayerVisibilityObserver(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        OneShot it = (OneShot) t;
        if (it != null) {
            Object content = it.consume();
            if (content != null) {
                if (((Boolean) content).booleanValue()) {
                    // The timer is read each time an event arrives and may be null. When it is
                    // null, the event has no effect.
                    HideTimer hideTimer = this.activity.channelHideTimer;
                    if (hideTimer != null) {
                        hideTimer.start();
                    } else {
                        return;
                    }
                } else {
                    // Cancelling uses the same channelHideTimer field, so a start and a later
                    // cancel act on whichever timer the activity holds at each moment.
                    HideTimer hideTimer2 = this.activity.channelHideTimer;
                    if (hideTimer2 != null) {
                        hideTimer2.cancel();
                    } else {
                        return;
                    }
                }
            }
        }
    }
}
