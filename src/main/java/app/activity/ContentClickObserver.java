/*
 * Consumes a ContentUiModel event on PlayerActivity and opens it through the activity's
 * ProgramClickViewModel. It passes a PlayerActivityPlaybackListener built from the loading host's
 * PlayerActivityViewModel.
 */
package app.activity;

import androidx.lifecycle.Observer;

import app.util2.OneShot;

import lv.lmt.straume.activity.PlayerActivity;
import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.viewmodel.PlayerActivityViewModel;
import lv.lmt.straume.viewmodel.ProgramClickViewModel;

import app.viewmodel.coroutines.PlayerActivityPlaybackListener;

public final class ContentClickObserver<T> implements Observer {

    // Fields
    public final PlayerActivity activity;

    public ContentClickObserver(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        OneShot it = (OneShot) t;
        if (it != null) {
            Object content = it.consume();
            if (content != null) {
                ContentUiModel contentUiModel = (ContentUiModel) content;
                ProgramClickViewModel programClickViewModel = this.activity.getProgramClickViewModel();
                PlayerActivityViewModel playerViewModel = this.activity.getLoadingHost();
                // Mask 10 (2+8) selects defaults for the second and fourth parameters of
                // openContent. The listener in third position is therefore the only optional
                // argument actually passed.
                ProgramClickViewModel.openContent$default(programClickViewModel, contentUiModel, null, new PlayerActivityPlaybackListener(playerViewModel), false, 10);
            }
        }
    }
}
