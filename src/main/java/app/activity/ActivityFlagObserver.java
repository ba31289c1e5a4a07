/*
 * Handles a OneShot-wrapped Boolean event from PlayerActivity by asking the loading host to update
 * its controls for the activity. A null wrapper or null content is ignored.
 */
package app.activity;

import androidx.lifecycle.Observer;

import app.util2.OneShot;

import lv.lmt.straume.activity.PlayerActivity;

public final class ActivityFlagObserver<T> implements Observer {

    // Fields
    public final PlayerActivity activity;

    public ActivityFlagObserver(PlayerActivity activity) {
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
                this.activity.getLoadingHost().updateControl(this.activity, true);
            }
        }
    }
}
