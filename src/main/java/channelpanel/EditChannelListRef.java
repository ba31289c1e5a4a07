/*
 * Function reference to ChannelListFragment.editChannelList, used as ChannelListAdapter's edit
 * callback. Invoking it with a ChannelList sets panelMode to EDIT_LIST and then publishes the list
 * as a one-shot editListEvent on the fragment's ChannelPanelViewModel.
 */
package channelpanel;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import lv.lmt.straume.fragment.channelpanel.ChannelPanelFragment;
import lv.lmt.straume.model.ChannelList;
import lv.lmt.straume.viewmodel.ChannelPanelViewModel;
import app.util2.OneShot;

public final class EditChannelListRef extends FunctionReference implements Function1 {
    public EditChannelListRef(Object obj) {
        super(1, obj, ChannelListFragment.class, "editChannelList", "editChannelList(Llv/lmt/straume/model/ChannelList;)V", 0);
    }

    @Override
    public Unit invoke(Object channelList) {
        ChannelList list = (ChannelList) channelList;
        // A null list throws here, before panelMode changes.
        Intrinsics.checkNotNullParameter(list, "p0");
        ChannelListFragment channelListFragment = (ChannelListFragment) this.receiver;
        int defaultIndex = ChannelListFragment.defaultIndex;
        ChannelPanelViewModel channelPanelViewModelLoadingController = channelListFragment.getLoadingController();
        Objects.requireNonNull(channelPanelViewModelLoadingController);
        // The mode changes before the list is published, and both go to the same view model.
        channelPanelViewModelLoadingController.panelMode.setValue(ChannelPanelFragment.ChannelPanelMode.EDIT_LIST);
        channelPanelViewModelLoadingController.editListEvent.setValue(new OneShot<>(list));
        return Unit.INSTANCE;
    }
}
