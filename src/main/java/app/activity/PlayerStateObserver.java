/*
 * Starts or cancels the activity's channel hide timer from a Boolean carried in a OneShot value.
 * True starts the timer and false cancels it. A null wrapper, a null result from consume() or a
 * missing timer leaves the timer untouched.
 */
package app.activity;

import androidx.lifecycle.Observer;

import app.launch.HideTimer;
import app.util2.OneShot;

import lv.lmt.straume.activity.PlayerActivity;

public final class PlayerStateObserver<T>
        implements Observer {
    public final PlayerActivity activity;

    public PlayerStateObserver(final PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        OneShot uiState = (OneShot) value;
        if (uiState != null) {
            // consume() is the only read of the payload here, and a null result skips both
            // branches.
            Boolean isLiveStream = (Boolean) uiState.consume();
            if (isLiveStream != null) {
                if (isLiveStream) {
                    // The timer field is read again in each branch and null-checked, so an
                    // activity without a hide timer just ignores the change.
                    final HideTimer timer = this.activity.channelHideTimer;
                    if (timer != null) {
                        timer.start();
                    }
                }
                else {
                    final HideTimer timer2 = this.activity.channelHideTimer;
                    if (timer2 != null) {
                        timer2.cancel();
                    }
                }
            }
        }
    }
}
