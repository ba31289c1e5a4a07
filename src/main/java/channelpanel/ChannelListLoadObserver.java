/*
 * Observer that EditChannelListFragment uses for a Boolean one-shot event. On a true payload it
 * shows the subtitle and switches the shared ChannelPanelViewModel to LIST mode. It publishes the
 * list currently in the edit view as selectedListEvent and stores -1 in selectedListIndex.
 */
package channelpanel;

import android.view.View;
import androidx.lifecycle.Observer;

import app.databinding.ChannelListScreenBinding;
import kotlin.jvm.internal.Intrinsics;
import app.util2.OneShot;

import java.util.Objects;

import lv.lmt.straume.fragment.channelpanel.ChannelPanelFragment;
import lv.lmt.straume.model.ChannelList;
import lv.lmt.straume.viewmodel.ChannelPanelViewModel;

public final class ChannelListLoadObserver<T> implements Observer {
    public final EditChannelListFragment fragment;

    public ChannelListLoadObserver(EditChannelListFragment channelListFragment2) {
        this.fragment = channelListFragment2;
    }

    @Override
    public void onChanged(Object value) {
        OneShot oneShot = (OneShot) value;
        if (oneShot != null) {
            Object content = oneShot.consume();
            // A false payload, a null payload or a consumed event does nothing.
            if (content != null && (Boolean) content) {
                ChannelListScreenBinding channelListScreenBinding = this.fragment.binding;
                if (channelListScreenBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                channelListScreenBinding.subtitleText.setVisibility(View.VISIBLE);
                ChannelPanelViewModel loadingController = this.fragment.getLoadingController();
                ChannelList channelList = channelListScreenBinding.channelListView.getChannelList();
                // The edit view must hold a list at this point. A null list throws here, before
                // any view-model state changes.
                Intrinsics.checkNotNull(channelList);
                Objects.requireNonNull(loadingController);
                // Mode, list event and index are written in this order to the same view model.
                loadingController.panelMode.setValue(ChannelPanelFragment.ChannelPanelMode.LIST);
                loadingController.selectedListEvent.setValue(new OneShot<>(channelList));
                loadingController.selectedListIndex.set(-1);
            }
        }
    }
}
