/*
 * Observer that shows the controls view's tutorial whenever a consumed one-shot event yields any
 * non-null value, true or false alike.
 */
package app.activity;

import androidx.lifecycle.Observer;

import lv.lmt.straume.activity.PlayerActivity;

import app.util2.OneShot;

public final class TutorialObserver<T> implements Observer<T> {

    public final PlayerActivity activity;

    @Override
    public void onChanged(T t) {
        OneShot<Boolean> oneShot = (OneShot<Boolean>) t;
        if (oneShot != null) {
            Boolean value = oneShot.consume();
            if (value != null) {
                value.booleanValue();
                // Reached through the activity's binding, so the binding must exist before such an
                // event arrives.
                this.activity.getBinding().controlsView.showTutorial();
            }
        }
    }

    public TutorialObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }
}
