/*
 * Forwards each non-null PlayerControlUiModel from the observed data into the fragment's
 * epgProgram ObservableField.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.playerui.PlayerControlUiModel;
import lv.lmt.straume.fragment.PlayerControlFragment;

public final class PlayerControlBindingObserver<T> implements Observer {
    public final PlayerControlFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            PlayerControlUiModel uiModel = (PlayerControlUiModel) obj;
            androidx.databinding.ObservableField observableField2 = this.fragment.epgProgram;
            // The identity check skips set() when this exact instance is already held, so
            // listeners are not notified again for the same object. An equal but distinct instance
            // is still set.
            if (uiModel != observableField2.get()) {
                observableField2.set(uiModel);
            }
        }
    }

    public PlayerControlBindingObserver(PlayerControlFragment fragment) {
        this.fragment = fragment;
    }
}
