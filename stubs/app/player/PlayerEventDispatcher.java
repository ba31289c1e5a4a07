package app.player;

import android.os.Handler;

/**
 * Stand-in for the player SDK's PlayerEventDispatcher, which the tree lacks: the controller's
 * listener hub as the renderers and track handlers name it. It is the controller's
 * PlayerListeners (PlayerController.listeners and playerListeners are the same object).
 */
public class PlayerEventDispatcher extends PlayerListeners {

    public PlayerEventDispatcher(Handler handler) {
        super(handler);
    }
}
