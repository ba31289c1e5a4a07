/*
 * Observer of a Boolean loading flag that posts to a MediatorLiveData the flag OR'd with the
 * running state of the first entry in the view model's emergencySyncLiveData. EpgListObserver does
 * the reverse pairing: it observes a WorkInfo list and consults workInfoLiveData as the Boolean.
 */
package app.viewmodel.coroutines;

import androidx.lifecycle.Observer;
import java.util.List;

import lv.lmt.straume.viewmodel.EPGViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class EpgLoadingObserver implements Observer {
    public final androidx.lifecycle.MediatorLiveData target;

    public final EPGViewModel viewModel;

    public EpgLoadingObserver(androidx.lifecycle.MediatorLiveData target, EPGViewModel viewModel) {
        this.target = target;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        androidx.lifecycle.MutableLiveData target = this.target;
        EPGViewModel viewModel = this.viewModel;
        Boolean it = (Boolean) value;
        Intrinsics.checkNotNullParameter(target, "$this_apply");
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // A null flag makes this check throw, so the unboxing in the if below never sees null.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // A true value passes through unchanged. A false one becomes true only while the entry
        // CollectionsKt.firstOrNull picks from emergencySyncLiveData has state RUNNING.
        boolean running = true;
        if (!it) {
            List<androidx.work.WorkInfo> list = viewModel.emergencySyncLiveData.getValue();
            androidx.work.WorkInfo workInfo;
            androidx.work.WorkInfo.State state;
            // A null list, an empty list or a null first entry leaves state null, which is not
            // RUNNING, so false is posted.
            if (list != null && (workInfo = kotlin.collections.CollectionsKt.firstOrNull(list)) != null) {
                state = workInfo.getState();
            } else {
                state = null;
            }
            if (state != androidx.work.WorkInfo.State.RUNNING) {
                running = false;
            }
        }
        // postValue allows this observer to run off the main thread; only the last of several
        // rapid posts is delivered.
        target.postValue(running);
    }
}
