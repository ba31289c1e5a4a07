/*
 * Scrolls a horizontal profile grid to the first profile whose isActive() is true.
 * ProfileListObserver posts it to the grid, so the scan reads the adapter's profile list as it
 * stands when the task runs, not when it was posted.
 */
package lv.lmt.straume.fragment;

import androidx.leanback.widget.HorizontalGridView;

import app.ui2.ProfileAdapter;

import java.util.Iterator;

import lv.lmt.straume.model.ui.ProfileUiModel;

public final class ActiveProfileScroller implements Runnable {
    public final ManageProfilesFragment fragment;
    public final HorizontalGridView view;

    @Override
    public final void run() {
        // Linear scan: i ends as the index of the first active profile, or -1 when none is active;
        // e.g. flags false,true,true give 1.
        Iterator<ProfileUiModel> it = ((ProfileAdapter) fragment.adapter.getValue()).profiles.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (it.next().isActive()) {
                break;
            } else {
                i++;
            }
        }
        Number valueOf = Integer.valueOf(i);
        // A negative index means no active profile, so no scroll happens; an empty list takes this
        // path too.
        if (!(valueOf.intValue() > -1)) {
            valueOf = null;
        }
        if (valueOf != null) {
            view.smoothScrollToPosition(valueOf.intValue());
        }
    }

    public ActiveProfileScroller(ManageProfilesFragment fragment, HorizontalGridView view) {
        this.fragment = fragment;
        this.view = view;
    }
}
