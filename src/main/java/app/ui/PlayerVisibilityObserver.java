/*
 * Shows or hides the player control panel from each Boolean consumed from a OneShot. Null OneShots
 * and null consumed values are ignored.
 */
package app.ui;

import androidx.lifecycle.Observer;
import app.util2.OneShot;
import lv.lmt.straume.fragment.PlayerControlFragment;

public final class PlayerVisibilityObserver<T> implements Observer {
    public final PlayerControlFragment fragment;

    public PlayerVisibilityObserver(PlayerControlFragment playerControlFragment) {
        this.fragment = playerControlFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        OneShot oneShot = (OneShot) obj;
        if (oneShot != null) {
            Object consume = oneShot.consume();
            if (consume != null) {
                // A consumed value that is not a Boolean throws ClassCastException at this cast.
                PlayerControlFragment.setControlPanelVisible$default(this.fragment, ((Boolean) consume).booleanValue(), false, 2);
            }
        }
    }
}
