/*
 * Observer for a String one-shot event that carries a new list title. It rebuilds the edit view's
 * ChannelList with that title, keeping the current id and the channels from the view's adapter.
 * The rebuilt list is always built with true as its third constructor argument and replaces the
 * view's list through setChannelList.
 */
package channelpanel;

import androidx.lifecycle.Observer;

import app.databinding.ChannelListScreenBinding;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import app.util2.OneShot;

import java.util.List;

import app.ui2.CustomChannelListAdapter;
import lv.lmt.straume.model.ChannelList;
import lv.lmt.straume.view.VerticalCustomChannelListView;

public final class ChannelListTitleObserver<T> implements Observer {
    public final EditChannelListFragment fragment;

    public ChannelListTitleObserver(EditChannelListFragment channelListFragment2) {
        this.fragment = channelListFragment2;
    }

    @Override
    public void onChanged(Object value) {
        OneShot oneShot = (OneShot) value;
        if (oneShot != null) {
            Object content = oneShot.consume();
            if (content != null) {
                String title = (String) content;
                ChannelListScreenBinding channelListScreenBinding = this.fragment.binding;
                if (channelListScreenBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ChannelList channelList = channelListScreenBinding.channelListView.getChannelList();
                // With no current list the id becomes -1. Example: renaming before any list is
                // loaded gives ChannelList(-1, title, true, channels).
                int id = channelList != null ? channelList.getId() : -1;
                VerticalCustomChannelListView verticalCustomChannelListView = channelListScreenBinding.channelListView;
                CustomChannelListAdapter adapter = verticalCustomChannelListView.getAdapter();
                List channels;
                // A missing adapter, or an adapter whose channels are null, falls back to
                // EmptyList, so the rebuilt list has no channels instead of null.
                if (adapter == null || (channels = adapter.channels) == null) {
                    channels = EmptyList.INSTANCE;
                }
                verticalCustomChannelListView.setChannelList(new ChannelList(id, title, true, channels));
            }
        }
    }
}
