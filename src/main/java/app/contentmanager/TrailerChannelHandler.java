package app.contentmanager;

import lv.lmt.straume.common.api.model.content.TvChannel;
import od.m_2;
import u.f_2;
import xd.l_2;
import yd.i_2;

public final class TrailerChannelHandler extends i_2 implements l_2 {
    public final ProgramContentManager manager;

    public TrailerChannelHandler(ProgramContentManager manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public Object invoke(Object tvChannel) {
        TvChannel tvChannel2 = (TvChannel) tvChannel;
        f_2.o(tvChannel2, "channel");
        manager.setChannel(tvChannel2, true);
        return m_2.a;
    }
}
