package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.ProgramClickViewModel;
import od.m_2;
import u.f_2;
import xd.l_2;
import yd.i_2;

/**
 * On any failure only the loading flag is cleared. The error is not stored or rethrown here.
 */
public final class ProgramClickErrorHandler extends i_2 implements l_2 {
    public final ProgramClickViewModel viewModel;

    public ProgramClickErrorHandler(ProgramClickViewModel programClickViewModel) {
        super(1);
        this.viewModel = programClickViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        f_2.o((Throwable) obj, "it");
        this.viewModel.setLoading(false);
        return m_2.a;
    }
}
