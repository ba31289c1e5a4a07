/*
 * Consumes a Boolean event and dismisses PlayerActivity's up-next dialog. The payload is unboxed,
 * so it must be a Boolean, but either value leads to the same dismissal.
 */
package app.activity;

import androidx.lifecycle.Observer;

import app.util2.OneShot;

import lv.lmt.straume.activity.PlayerActivity;

public final class PlaybackToggleObserver<T> implements Observer {

    // Fields
    public final PlayerActivity activity;

    public PlaybackToggleObserver(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        OneShot it = (OneShot) t;
        if (it != null) {
            Object content = it.consume();
            if (content != null) {
                ((Boolean) content).booleanValue();
                PlayerActivity.dismissUpNextDialog(this.activity);
            }
        }
    }
}
