/*
 * Observer that replaces the playlist rows adapter's items with each list it receives.
 */
package app.ui;

import androidx.lifecycle.Observer;

import java.util.List;

import app.ui2.PageItemAdapter;
import lv.lmt.straume.fragment.PlaylistFragment;

public final class PlaylistItemsObserver<T> implements Observer {
    public final PlaylistFragment fragment;

    public PlaylistItemsObserver(PlaylistFragment obj) {
        this.fragment = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null emission is skipped, leaving the current rows in place.
        if (obj != null) {
            List list = (List) obj;
            this.fragment.getRowsAdapter().replaceItems(list);
        }
    }
}
