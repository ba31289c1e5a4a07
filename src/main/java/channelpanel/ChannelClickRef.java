/*
 * Kotlin function reference to ChannelListFragment.onChannelClick, given to ChannelListAdapter as
 * its channel-click callback. On invoke it checks the clicked channel's access rights. A
 * restricted channel reports an AccessRightsCheckError through the channel's own error callback.
 * An unrestricted one publishes its id as a channelClickEvent on the fragment's
 * ChannelPanelViewModel.
 */
package channelpanel;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import lv.lmt.straume.common.api.model.AccessRightsCheckError;
import lv.lmt.straume.model.ui.TvChannelUiModel;
import lv.lmt.straume.viewmodel.ChannelPanelViewModel;
import app.util2.OneShot;

public final class ChannelClickRef extends FunctionReference implements Function1 {
    public ChannelClickRef(Object obj) {
        // Arity 1, with the fragment bound as receiver. The name and JVM signature describe the
        // referenced method for reflection.
        super(1, obj, ChannelListFragment.class, "onChannelClick", "onChannelClick(Llv/lmt/straume/model/ui/TvChannelUiModel;)V", 0);
    }

    @Override
    public Unit invoke(Object tvChannelUiModel) {
        TvChannelUiModel channel = (TvChannelUiModel) tvChannelUiModel;
        Intrinsics.checkNotNullParameter(channel, "p0");
        ChannelListFragment channelListFragment = (ChannelListFragment) this.receiver;
        int defaultIndex = ChannelListFragment.defaultIndex;
        ChannelPanelViewModel channelPanelViewModelLoadingController = channelListFragment.getLoadingController();
        Objects.requireNonNull(channelPanelViewModelLoadingController);
        if (channel.getAccessRightsCheckResult().hasRestrictions()) {
            channel.getOnAccessRightsError().invoke(new AccessRightsCheckError(channel.getId(), channel.getAccessRightsCheckResult(), AccessRightsCheckError.VTV_ACCESS_RIGHTS_ERROR_TITLE, AccessRightsCheckError.VTV_ACCESS_RIGHTS_ERROR));
        } else {
            // Wrapping the id in a new OneShot gives each click its own event value, even when the
            // same channel is clicked twice.
            channelPanelViewModelLoadingController.channelClickEvent.setValue(new OneShot<>(channel.getId()));
        }
        return Unit.INSTANCE;
    }
}
