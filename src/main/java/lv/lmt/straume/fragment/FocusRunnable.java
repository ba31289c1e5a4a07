/*
 * Runnable that requests focus for the held RecyclerView; ChooseProfileFragment posts it after
 * filling the profile list.
 */
package lv.lmt.straume.fragment;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusRunnable implements Runnable {
    public final RecyclerView recyclerView;

    public FocusRunnable(RecyclerView view) {
        recyclerView = view;
    }

    @Override
    public final void run() {
        recyclerView.requestFocus();
    }
}
