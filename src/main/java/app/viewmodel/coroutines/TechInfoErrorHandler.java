package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.TechInfoDetailsViewModel;
import od.m_2;
import xd.l_2;
import yd.i_2;

public final class TechInfoErrorHandler extends i_2 implements l_2 {
    public final TechInfoDetailsViewModel viewModel;

    public TechInfoErrorHandler(TechInfoDetailsViewModel techInfoDetailsViewModel) {
        super(1);
        this.viewModel = techInfoDetailsViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        // The error is cast but otherwise ignored. Only the loading flag is cleared.
        Throwable error = (Throwable) obj;
        this.viewModel.setLoading(false);
        return m_2.a;
    }
}
