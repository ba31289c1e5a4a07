package app.viewmodel.coroutines;

import androidx.lifecycle.Observer;
import java.util.List;

import lv.lmt.straume.viewmodel.EPGViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class EpgListObserver implements Observer {
    public final androidx.lifecycle.f0_2 target;

    public final EPGViewModel viewModel;

    public EpgListObserver(androidx.lifecycle.f0_2 target, EPGViewModel viewModel) {
        this.target = target;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        androidx.lifecycle.g0_2 target = this.target;
        EPGViewModel viewModel = this.viewModel;
        List it = (List) value;
        Intrinsics.checkNotNullParameter(target, "$this_apply");
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        q1.q_2 workInfo = (q1.q_2) pd.m_2.T(it);
        // Becomes true while the entry picked from the list is RUNNING or workInfoLiveData holds
        // true. A null in either place counts as false.
        boolean newState = true;
        if ((workInfo != null ? workInfo.b : null) != q1.q_2.a_2.RUNNING) {
            Boolean loading = viewModel.workInfoLiveData.d();
            if (!(loading == null ? false : loading.booleanValue())) {
                newState = false;
            }
        }
        target.j(newState);
    }
}
