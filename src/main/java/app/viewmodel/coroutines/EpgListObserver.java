package app.viewmodel.coroutines;

import androidx.lifecycle.Observer;
import java.util.List;

import lv.lmt.straume.viewmodel.EPGViewModel;
import u.f_2;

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
        f_2.o(target, "$this_apply");
        f_2.o(viewModel, "this$0");
        f_2.n(it, "it");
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
