/*
 * Declares one callback that receives a PlayerControlFragment.
 */
package app.ui;

import lv.lmt.straume.fragment.PlayerControlFragment;

public interface PlayerControlListener {
    void onPlayerControl(PlayerControlFragment playerControlFragment);
}
