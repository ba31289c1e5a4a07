/*
 * Switches the channel panel back to LIST mode through the panel fragment's view model when the
 * consumed event is CHANGES_WILL_NOT_BE_SAVED_DIALOG. Any other value, or a null, returns early.
 */
package app.activity;

import androidx.lifecycle.Observer;

import app.util2.OneShot;

import lv.lmt.straume.activity.PlayerActivity;
import lv.lmt.straume.fragment.channelpanel.ChannelPanelFragment;
import lv.lmt.straume.model.ConfirmationDialogType;

public final class ChannelPanelChangeObserver<T> implements Observer {

    // Fields
    public final PlayerActivity activity;

    public ChannelPanelChangeObserver(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        OneShot it = (OneShot) t;
        if (it == null) {
            return;
        }
        Object content = it.consume();
        if (content == null) {
            return;
        }
        // This is a reference comparison. Every other dialog type leaves the panel mode unchanged.
        if (ConfirmationDialogType.CHANGES_WILL_NOT_BE_SAVED_DIALOG != content) {
            return;
        }
        ChannelPanelFragment channelPanelFragment = this.activity.channelPanelFragment;
        // channelPanelFragment is read without a null check, so it must already be set on the
        // activity when this event arrives.
        channelPanelFragment.getChannelViewModel().channelPanelMode.setValue(ChannelPanelFragment.ChannelPanelMode.LIST);
    }
}
