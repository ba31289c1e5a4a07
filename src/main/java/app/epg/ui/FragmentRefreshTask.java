/*
 * Runnable posted by ChannelListObserver after a channel change: scrolls the fragment to the
 * current time, then resets row focus.
 */
package app.epg.ui;

import lv.lmt.straume.fragment.epg.EPGCategoryFragment;

public final class FragmentRefreshTask implements Runnable {
    public final EPGCategoryFragment fragment;

    public FragmentRefreshTask(EPGCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.scrollToNow();
        this.fragment.resetRowFocus(true);
    }
}
