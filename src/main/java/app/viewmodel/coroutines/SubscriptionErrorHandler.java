package app.viewmodel.coroutines;

import lv.lmt.straume.viewmodel.SubscriptionViewModel;
import od.m_2;
import u.f_2;
import xd.l_2;
import yd.i_2;

/**
 * On any failure only loading is set to FALSE. The error is not stored or rethrown.
 */
public final class SubscriptionErrorHandler extends i_2 implements l_2 {
    public final SubscriptionViewModel viewModel;

    public SubscriptionErrorHandler(SubscriptionViewModel subscriptionViewModel) {
        super(1);
        this.viewModel = subscriptionViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        f_2.o((Throwable) obj, "it");
        this.viewModel.loading.m(Boolean.FALSE);
        return m_2.a;
    }
}
