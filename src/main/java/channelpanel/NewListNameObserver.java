/*
 * Observer for a String one-shot event that carries a new list's name. It gives
 * EditChannelListFragment an empty ChannelList with id -1 and that title. It then sets the base
 * activity view model's confirmation state to ChangesNotSaved with the unsaved-changes message.
 */
package channelpanel;

import androidx.lifecycle.Observer;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ChannelList;
import lv.lmt.straume.model.ConfirmationDialogState;

import kotlin.collections.EmptyList;
import app.util2.OneShot;

public final class NewListNameObserver<T> implements Observer {
    public final EditChannelListFragment fragment;

    public NewListNameObserver(EditChannelListFragment channelListFragment2) {
        this.fragment = channelListFragment2;
    }

    @Override
    public void onChanged(Object value) {
        OneShot oneShot = (OneShot) value;
        if (oneShot != null) {
            Object content = oneShot.consume();
            // When consume returns null, neither the list nor the dialog state changes.
            if (content != null) {
                String title = (String) content;
                // The list is set first, so the unsaved-changes state follows the new empty list.
                EditChannelListFragment.updateChannelList(this.fragment, new ChannelList(-1, title, true, EmptyList.INSTANCE));
                this.fragment.getBaseActivityViewModel().setConfirmationDialogFragmentState(new ConfirmationDialogState.ChangesNotSaved(R.string.channel_panel_unsaved_changes_msg, null, 2, null));
            }
        }
    }
}
