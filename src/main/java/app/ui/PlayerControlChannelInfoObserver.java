/*
 * Forwards each non-null ChannelInfoUiModel from the observed data into the fragment's channelInfo
 * ObservableField.
 */
package app.ui;

import androidx.lifecycle.Observer;

import lv.lmt.straume.fragment.PlayerControlFragment;
import lv.lmt.straume.model.ui.ChannelInfoUiModel;

public final class PlayerControlChannelInfoObserver<T> implements Observer {
    public final PlayerControlFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            ChannelInfoUiModel uiModel = (ChannelInfoUiModel) obj;
            androidx.databinding.ObservableField observableField2 = this.fragment.channelInfo;
            // The identity check skips set() only for the very same instance, so re-posting one
            // object does not notify listeners again, while a new, equal object does.
            if (uiModel != observableField2.get()) {
                observableField2.set(uiModel);
            }
        }
    }

    public PlayerControlChannelInfoObserver(PlayerControlFragment fragment) {
        this.fragment = fragment;
    }
}
