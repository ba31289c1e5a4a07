/*
 * Passes each PlayerEvent consumed from a OneShot to onEvent on the player fragment's loading
 * controller. Null OneShots and null consumed values are ignored.
 */
package app.ui;

import androidx.lifecycle.Observer;
import player.PlayerEvent;
import lv.lmt.straume.fragment.PlayerControlFragment;
import app.util2.OneShot;

public final class PlayerActionObserver<T> implements Observer {
    public final PlayerControlFragment fragment;

    public PlayerActionObserver(PlayerControlFragment playerControlFragment) {
        this.fragment = playerControlFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        OneShot oneShot = (OneShot) obj;
        if (oneShot != null) {
            Object consume = oneShot.consume();
            if (consume != null) {
                // The controller is fetched on each delivery. A value that is not a PlayerEvent
                // makes the cast throw.
                this.fragment.getLoadingController().onEvent((PlayerEvent) consume);
            }
        }
    }
}
