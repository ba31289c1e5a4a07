/*
 * A one-argument function that, given a channel, posts a NextContent for it to the manager's
 * upcoming-content LiveData and returns Unit. Because postValue hands the value to the main
 * thread, invoke may run on any thread. A null or non-TvChannel argument throws before anything is
 * posted.
 */
package app.contentmanager;

import lv.lmt.straume.common.api.model.content.NextContent;
import lv.lmt.straume.common.api.model.content.TvChannel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NextContentHandler extends Lambda implements Function1 {
    public final ChannelContentManager manager;

    public NextContentHandler(ChannelContentManager manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public Object invoke(Object o) {
        TvChannel tvChannel = (TvChannel) o;
        Intrinsics.checkNotNullParameter(tvChannel, "newChannel");
        manager.getUpcomingContentLiveData().postValue(new NextContent(tvChannel, null, true, true));
        return Unit.INSTANCE;
    }
}
