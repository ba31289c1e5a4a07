package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.ChannelPanelViewModel;
import od.m_2;
import u.f_2;
import xd.l_2;
import yd.i_2;

/**
 * On any failure only the channels loading flag is cleared. The error is not stored or rethrown.
 */
public final class ChannelPanelErrorHandler extends i_2 implements l_2 {
    public final ChannelPanelViewModel viewModel;

    public ChannelPanelErrorHandler(ChannelPanelViewModel channelPanelViewModel) {
        super(1);
        this.viewModel = channelPanelViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        f_2.o((Throwable) obj, "it");
        this.viewModel.setChannelsLoading(false);
        return m_2.a;
    }
}
