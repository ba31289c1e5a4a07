/*
 * Runnable that scrolls a RecyclerView to an adapter position and, if asked, focuses the item
 * there. It reads the layout manager on each run, so it works with whatever manager is attached
 * when it executes.
 */
package app.ui2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollAndFocusRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final int position;
    public final boolean requestFocus;

    public ScrollAndFocusRunnable(RecyclerView recyclerView, int position, boolean requestFocus) {
        this.recyclerView = recyclerView;
        this.position = position;
        this.requestFocus = requestFocus;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean requestFocus = this.requestFocus;
        int position = this.position;
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // A missing layout manager skips the scroll, but the focus lookup below still runs.
            layoutManager.scrollToPosition(position);
        }
        if (requestFocus) {
            RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
            // findViewByPosition looks up the child bound to that adapter position after the
            // scroll request.
            View childAt = layoutManager2 != null ? layoutManager2.findViewByPosition(position) : null;
            // scrollToPosition only requests a layout, so if the item is not laid out yet the
            // lookup returns null and no focus is requested.
            if (childAt != null) {
                childAt.requestFocus();
            }
        }
    }
}
