/*
 * Restarts the countdown fragment's content loading for each new non-null list of sections. Any
 * loader job still running is cancelled. A SectionsLoadCoroutine is then launched in the
 * fragment's lifecycle scope to run once the fragment is started. The loading indicator is shown
 * right away.
 */
package app.ui;

import java.util.List;

import androidx.lifecycle.Observer;

import lv.lmt.straume.fragment.CountdownFragment;
import kotlinx.coroutines.Job;
import androidx.core.os.BundleKt;

public final class CountdownScheduleObserver<T> implements Observer {
    public final CountdownFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            List sections = (List) obj;
            // The job is kept in the fragment's contentLoader so the next update can cancel it
            // before a second loader starts.
            Job job = this.fragment.contentLoader;
            if (job != null) {
                job.cancel(null);
            }
            CountdownFragment fragment = this.fragment;
            fragment.contentLoader = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment).launchWhenStarted(new SectionsLoadCoroutine(this.fragment, sections, null));
            this.fragment.getLoadingController().show();
        }
    }

    public CountdownScheduleObserver(CountdownFragment fragment) {
        this.fragment = fragment;
    }
}
