package app.viewmodel.coroutines;

import androidx.lifecycle.Observer;
import java.util.List;

import lv.lmt.straume.viewmodel.EPGViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class EpgLoadingObserver implements Observer {
    public final androidx.lifecycle.f0_2 target;

    public final EPGViewModel viewModel;

    public EpgLoadingObserver(androidx.lifecycle.f0_2 target, EPGViewModel viewModel) {
        this.target = target;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        androidx.lifecycle.g0_2 target = this.target;
        EPGViewModel viewModel = this.viewModel;
        Boolean it = (Boolean) value;
        Intrinsics.checkNotNullParameter(target, "$this_apply");
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // A true value passes through unchanged. A false one becomes true only while the entry
        // pd.m_2.T picks from emergencySyncLiveData has state RUNNING.
        boolean running = true;
        if (!it) {
            List<q1.q_2> list = viewModel.emergencySyncLiveData.d();
            q1.q_2 workInfo;
            q1.q_2.a_2 state;
            // A null list or a null entry counts as not running, so false goes out.
            if (list != null && (workInfo = pd.m_2.T(list)) != null) {
                state = workInfo.b;
            } else {
                state = null;
            }
            if (state != q1.q_2.a_2.RUNNING) {
                running = false;
            }
        }
        target.j(running);
    }
}
