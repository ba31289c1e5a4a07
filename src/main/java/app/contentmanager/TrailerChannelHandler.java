/*
 * A one-argument function that switches the given ProgramContentManager to the received channel by
 * calling setChannel with the flag true, then returns Unit. A null channel throws before the
 * manager is touched.
 */
package app.contentmanager;

import lv.lmt.straume.common.api.model.content.TvChannel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TrailerChannelHandler extends Lambda<Unit> implements Function1<TvChannel, Unit> {
    public final ProgramContentManager manager;

    public TrailerChannelHandler(ProgramContentManager manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public Unit invoke(TvChannel tvChannel) {
        TvChannel tvChannel2 = (TvChannel) tvChannel;
        Intrinsics.checkNotNullParameter(tvChannel2, "channel");
        manager.setChannel(tvChannel2, true);
        return Unit.INSTANCE;
    }
}
