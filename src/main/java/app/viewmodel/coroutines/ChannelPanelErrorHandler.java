/*
 * Error callback for ChannelPanelViewModel: given a non-null Throwable, it calls
 * setChannelsLoading(false) and returns Unit, so a failed channel load stops showing as loading.
 */
package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.ChannelPanelViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelPanelErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final ChannelPanelViewModel viewModel;

    public ChannelPanelErrorHandler(ChannelPanelViewModel channelPanelViewModel) {
        super(1);
        this.viewModel = channelPanelViewModel;
    }

    @Override
    public Unit invoke(Throwable obj) {
        // A null argument throws here before the flag is touched, which leaves the loading state
        // as it was.
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        this.viewModel.setChannelsLoading(false);
        return Unit.INSTANCE;
    }
}
