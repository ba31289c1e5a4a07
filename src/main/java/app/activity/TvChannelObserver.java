/*
 * Observer that, for each non-null channel, launches the view model's tutorial-panel check; the
 * channel value itself is not passed on.
 */
package app.activity;

import androidx.lifecycle.Observer;

import app.viewmodel.coroutines.TutorialPanelCheck;

import java.util.Objects;

import lv.lmt.straume.activity.PlayerActivity;
import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.viewmodel.PlayerActivityViewModel;

public final class TvChannelObserver<T> implements Observer<T> {

    public final PlayerActivity activity;

    public TvChannelObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final void onChanged(T t) {
        if (t != null) {
            TvChannel tvChannel = (TvChannel) t;
            PlayerActivityViewModel loadingHost = this.activity.getLoadingHost();
            Objects.requireNonNull(loadingHost);
            // Launched in the view model's scope, so the check is cancelled when the view model is
            // cleared, and it runs with the view model's own context element.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(loadingHost), loadingHost.context, kotlinx.coroutines.CoroutineStart.DEFAULT, new TutorialPanelCheck(loadingHost, null));
        }
    }
}
