/*
 * Observer that loads each non-empty list into the series rows adapter, then posts
 * SeriesFocusRunnable on the fragment's view.
 */
package app.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import lv.lmt.straume.fragment.SeriesDetailsFragment;

public final class SeriesItemsObserver<T> implements Observer {
    public final SeriesDetailsFragment fragment;

    public SeriesItemsObserver(SeriesDetailsFragment obj) {
        this.fragment = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            List list = (List) obj;
            // Null and empty lists are both skipped, so the rows stay as they were.
            if (!list.isEmpty()) {
                this.fragment.getRowsAdapter().replaceItems(list);
                View view = this.fragment.getView();
                // If there is no view, no focus runnable is posted. Otherwise it runs on the UI
                // thread at least 20 ms later.
                if (view != null) {
                    view.postDelayed(new SeriesFocusRunnable(this.fragment), 20);
                }
            }
        }
    }
}
