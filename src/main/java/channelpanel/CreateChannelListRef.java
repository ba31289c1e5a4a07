/*
 * Function reference to ChannelListFragment.createChannelList, passed to ChannelListAdapter.
 * Invoking it only switches the fragment's ChannelPanelViewModel panelMode to
 * PROMPT_NEW_LIST_TITLE; any later step is left to observers of that mode.
 */
package channelpanel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import lv.lmt.straume.fragment.channelpanel.ChannelPanelFragment;

public final class CreateChannelListRef extends FunctionReference implements Function0 {
    public CreateChannelListRef(Object obj) {
        // Arity 0, with the fragment bound as receiver.
        super(0, obj, ChannelListFragment.class, "createChannelList", "createChannelList()V", 0);
    }

    @Override
    public Unit invoke() {
        ChannelListFragment channelListFragment = (ChannelListFragment) this.receiver;
        int defaultIndex = ChannelListFragment.defaultIndex;
        channelListFragment.getLoadingController().panelMode.setValue(ChannelPanelFragment.ChannelPanelMode.PROMPT_NEW_LIST_TITLE);
        return Unit.INSTANCE;
    }
}
