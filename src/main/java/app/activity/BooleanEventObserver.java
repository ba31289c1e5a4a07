/*
 * Observer that consumes a one-shot event and, when the event yields a value, asks the player's
 * view model to open the player from a clickable.
 */
package app.activity;

import androidx.lifecycle.Observer;

import lv.lmt.straume.activity.PlayerActivity;
import lv.lmt.straume.viewmodel.PlayerActivityViewModel;

import app.util2.OneShot;

public final class BooleanEventObserver<T> implements Observer<T> {

    public final PlayerActivity activity;

    @Override
    public void onChanged(T t) {
        OneShot event = (OneShot) t;
        if (event != null) {
            Object value = event.consume();
            // Only a non-null consumed value opens the player; a null event or a null value does
            // nothing.
            if (value != null) {
                ((Boolean) value).booleanValue();
                PlayerActivityViewModel.openPlayerFromClickable$default(this.activity.getLoadingHost(), this.activity, false, 2);
            }
        }
    }

    public BooleanEventObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }
}
