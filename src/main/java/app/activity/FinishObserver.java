/*
 * Consumes a Boolean event and closes PlayerActivity.
 */
package app.activity;

import androidx.lifecycle.Observer;

import app.util2.OneShot;

import lv.lmt.straume.activity.PlayerActivity;

public final class FinishObserver<T> implements Observer {

    // Fields
    public final PlayerActivity activity;

    public FinishObserver(PlayerActivity activity) {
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
                PlayerActivity playerActivity = this.activity;
                // Playback is released before finish is requested. A true or a false payload
                // triggers both steps alike.
                playerActivity.releasePlayback();
                playerActivity.finish();
            }
        }
    }
}
