/*
 * Adapts EpgViewCallbacks to the player view model. Showing and hiding the EPG view both call
 * updatePlayerState, so the player state is recomputed on every visibility change.
 */
package app.viewmodel.coroutines;

import app.epg.ui.EpgViewCallbacks;
import lv.lmt.straume.viewmodel.PlayerActivityViewModel;

public final class PlayerActivityPlaybackListener implements EpgViewCallbacks {
    public final PlayerActivityViewModel viewModel;

    public PlayerActivityPlaybackListener(PlayerActivityViewModel playerActivityViewModel) {
        this.viewModel = playerActivityViewModel;
    }

    @Override
    public void onShow() {
        this.viewModel.updatePlayerState();
    }

    @Override
    public void onHide() {
        this.viewModel.updatePlayerState();
    }
}
