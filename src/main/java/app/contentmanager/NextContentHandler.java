package app.contentmanager;

import lv.lmt.straume.common.api.model.content.NextContent;
import lv.lmt.straume.common.api.model.content.TvChannel;
import od.m_2;
import u.f_2;
import xd.l_2;
import yd.i_2;

public final class NextContentHandler extends i_2 implements l_2 {
    public final ChannelContentManager manager;

    public NextContentHandler(ChannelContentManager manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public Object invoke(Object o) {
        TvChannel tvChannel = (TvChannel) o;
        f_2.o(tvChannel, "newChannel");
        manager.upcomingContentLiveData.j(new NextContent(tvChannel, null, false, false, 14, null));
        return m_2.a;
    }
}
