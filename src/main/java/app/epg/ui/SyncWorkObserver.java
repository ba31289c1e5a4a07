/*
 * Watches the sync work's state list and broadcasts a reschedule request once the first work item
 * has finished, whether it succeeded or failed.
 */
package app.epg.ui;

import android.content.Intent;

import androidx.lifecycle.Observer;

import kotlin.collections.CollectionsKt;

import java.util.List;

import lv.lmt.straume.fragment.epg.EPGCategoryFragment;

import androidx.work.WorkInfo;


public final class SyncWorkObserver<T> implements Observer {
    public final EPGCategoryFragment fragment;

    public SyncWorkObserver(EPGCategoryFragment ePGCategoryFragment) {
        this.fragment = ePGCategoryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            List list = (List) obj;
            List<WorkInfo.State> finishedStates = CollectionsKt.listOf(new WorkInfo.State[]{WorkInfo.State.SUCCEEDED, WorkInfo.State.FAILED});
            // Only the first entry is checked; an empty list yields null, which never matches.
            WorkInfo workInfo = (WorkInfo) CollectionsKt.firstOrNull(list);
            // Once the sync work has finished, either way, schedule the next one.
            if (CollectionsKt.contains(finishedStates, workInfo != null ? workInfo.getState() : null)) {
                this.fragment.requireActivity().sendBroadcast(new Intent("reschedule"));
            }
        }
    }
}
