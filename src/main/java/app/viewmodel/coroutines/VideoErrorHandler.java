package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.VideoViewModel;
import od.m_2;
import u.f_2;
import viewmodel.BaseViewModel;
import xd.l_2;
import yd.i_2;

/**
 * On any failure only loading is set to FALSE. The error is not stored or rethrown.
 */
public final class VideoErrorHandler extends i_2 implements l_2 {
    public final VideoViewModel viewModel;

    public VideoErrorHandler(VideoViewModel videoViewModel) {
        super(1);
        this.viewModel = videoViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        f_2.o((Throwable) obj, "it");
        BaseViewModel baseViewModel = this.viewModel;
        baseViewModel.loading.m(Boolean.FALSE);
        return m_2.a;
    }
}
