/*
 * Pushes emitted program lists into the grid adapter and ends the loading state. When no sync is
 * running and the cached programs are missing or empty, it broadcasts an emergency sync request
 * and leaves the adapter untouched. In every other case the adapter gets the emitted list together
 * with the current sync flag.
 */
package app.epg.ui;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.epg.EpgGridAdapter;

import java.util.Collection;
import java.util.List;

import timber.log.Timber;

import lv.lmt.straume.fragment.epg.EPGCategoryFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ProgramDataObserver<T> implements Observer {
    public final EPGCategoryFragment fragment;

    public ProgramDataObserver(EPGCategoryFragment ePGCategoryFragment) {
        this.fragment = ePGCategoryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            List list = (List) obj;
            // Loading is switched off first, even when the call later returns through the
            // emergency-sync path.
            this.fragment.getEpgViewModel().setLoading(false);
            // The flag is read from syncStatusLiveData, which the sync's work state sets; null
            // counts as false.
            Boolean bool = this.fragment.getEpgViewModel().getSyncStatusLiveData().getValue();
            if (bool == null) {
                bool = Boolean.FALSE;
            }
            Intrinsics.checkNotNullExpressionValue(bool, "viewModel.isSyncRunningM\u2026orLiveData.value ?: false");
            boolean syncRunning = bool;
            if (!syncRunning) {
                // The emptiness test reads programsLiveData, not the emitted list, so a non-empty
                // emission still triggers the broadcast when that LiveData is empty.
                Collection collection = this.fragment.getEpgViewModel().programsLiveData.getValue();
                // Nothing cached and no sync in progress: ask for an immediate sync.
                if (collection == null || collection.isEmpty()) {
                    // The return skips the adapter update, so the grid keeps its previous programs
                    // until a later emission.
                    this.fragment.requireActivity().sendBroadcast(new Intent("emergency_sync"));
                    return;
                }
            }
            Timber.d("Updating EPG view and sync is running = %s", syncRunning);
            EpgGridAdapter epgGridAdapter = this.fragment.programTableAdapter;
            if (epgGridAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("programTableAdapter");
                throw null;
            }
            // The sync flag is passed along with the list.
            epgGridAdapter.updatePrograms(list, syncRunning);
            Timber.d("Updating EPG view", new Object[0]);
        }
    }
}
