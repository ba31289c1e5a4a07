/*
 * Reacts to confirmation events from ConfirmationDialogViewModel.booleanLiveData by deleting the
 * channel list shown in the edit screen. Each event's value is taken through OneShot.consume, and
 * the selected list is read from the fragment's binding. A DeleteChannelListContinuation is then
 * launched on the ChannelPanelViewModel's scope and dispatcher.
 */
package channelpanel;

import androidx.lifecycle.Observer;

import app.databinding.ChannelListScreenBinding;
import app.util2.OneShot;
import app.viewmodel.coroutines.DeleteChannelListContinuation;

import java.util.Objects;

import lv.lmt.straume.model.ChannelList;
import lv.lmt.straume.viewmodel.ChannelPanelViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelListObserver<T> implements Observer {

    public final EditChannelListFragment fragment;

    public ChannelListObserver(EditChannelListFragment channelListFragment) {
        this.fragment = channelListFragment;
    }

    @Override
    public void onChanged(Object value) {
        OneShot oneShot = (OneShot) value;
        // A null wrapper or a null consumed value ends the call without deleting. The payload must
        // be a Boolean, or the cast throws ClassCastException.
        if (oneShot != null && (value = oneShot.consume()) != null) {
            ((Boolean) value).booleanValue();

            ChannelPanelViewModel channelPanelViewModel = fragment.getLoadingController();
            ChannelListScreenBinding channelListScreenBinding = fragment.binding;
            // The binding is set in the fragment's onCreateView; an event arriving before then
            // throws UninitializedPropertyAccessException.
            if (channelListScreenBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            ChannelList selectedChannelList = channelListScreenBinding.channelListView.getChannelList();
            // With no list selected the id becomes -1, and it is still passed to the delete
            // coroutine.
            int channelListId = selectedChannelList != null
                    ? selectedChannelList.getId()
                    : -1;
            Objects.requireNonNull(channelPanelViewModel);
            // Delete the selected list in the view model's coroutine scope
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(channelPanelViewModel), channelPanelViewModel.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new DeleteChannelListContinuation(channelPanelViewModel, channelListId, null));
        }
    }
}
