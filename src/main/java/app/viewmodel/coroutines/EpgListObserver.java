/*
 * Observer of a WorkInfo list that posts to a MediatorLiveData whether EPG loading is in progress.
 * It posts true if the first WorkInfo is RUNNING or the view model's workInfoLiveData holds true,
 * and false otherwise.
 */
package app.viewmodel.coroutines;

import androidx.lifecycle.Observer;
import java.util.List;

import lv.lmt.straume.viewmodel.EPGViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class EpgListObserver implements Observer {
    public final androidx.lifecycle.MediatorLiveData target;

    public final EPGViewModel viewModel;

    public EpgListObserver(androidx.lifecycle.MediatorLiveData target, EPGViewModel viewModel) {
        this.target = target;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        androidx.lifecycle.MutableLiveData target = this.target;
        EPGViewModel viewModel = this.viewModel;
        List it = (List) value;
        Intrinsics.checkNotNullParameter(target, "$this_apply");
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // firstOrNull returns null for an empty list, and a null WorkInfo counts as not running.
        androidx.work.WorkInfo workInfo = (androidx.work.WorkInfo) kotlin.collections.CollectionsKt.firstOrNull(it);
        boolean newState = true;
        if ((workInfo != null ? workInfo.getState() : null) != androidx.work.WorkInfo.State.RUNNING) {
            Boolean loading = viewModel.workInfoLiveData.getValue();
            // A null value in workInfoLiveData is read as false, so only two negatives lead to
            // false.
            if (!(loading == null ? false : loading.booleanValue())) {
                newState = false;
            }
        }
        // postValue may be called from any thread; the value reaches observers later on the main
        // thread, and if several posts come quickly only the last one is seen.
        target.postValue(newState);
    }
}
