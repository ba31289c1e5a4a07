/*
 * Callback given to each card's onChannelSelected. It adds the channel to the adapter's selection
 * or removes it, then recomputes the unsaved-changes state.
 */
package app.ui2;

import lv.lmt.straume.model.ui.TvChannelUiModel;
import app.lists.ListUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SelectChannelAction extends Lambda implements Function1 {
    public final TvChannelUiModel channel;
    public final CustomChannelListAdapter adapter;

    public SelectChannelAction(CustomChannelListAdapter channelListAdapter3, TvChannelUiModel tvChannelUiModel) {
        super(1);
        this.adapter = channelListAdapter3;
        this.channel = tvChannelUiModel;
    }

    @Override
    public Object invoke(Object o) {
        // Unboxing throws if the argument is null or not a Boolean.
        if ((boolean)o) {
            // ArrayList.add allows duplicates, so two true calls for the same channel add it
            // twice.
            adapter.selectedChannels.add(channel);
        } else {
            // Removes one matching element by equals. If the channel is absent, the list is
            // unchanged.
            adapter.selectedChannels.remove(channel);
        }
        // Unsaved unless the selection still matches a non-empty initial selection
        adapter.updateConfirmationState(adapter.initialSelectedChannels.isEmpty() || !ListUtils.sameContents(adapter.selectedChannels, adapter.initialSelectedChannels));
        return Unit.INSTANCE;
    }
}
