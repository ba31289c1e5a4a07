/*
 * Scrolls the program grid to the view model's selected channel when a channel list arrives. If
 * focus was on another channel, it also clears the focused row and posts a refresh. In every case
 * it then removes the owner's observers from data, so the work runs once per registration, even on
 * a null value.
 */
package app.epg.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Iterator;
import java.util.List;

import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.epg.ProgramGrid;
import lv.lmt.straume.fragment.epg.EPGCategoryFragment;

/** One-shot observer: scrolls the grid to the selected channel, then detaches itself. */
public final class ChannelListObserver<T> implements Observer {
    public final LiveData data;
    public final LifecycleOwner owner;
    public final EPGCategoryFragment fragment;

    public ChannelListObserver(LiveData data, LifecycleOwner owner, EPGCategoryFragment fragment) {
        this.data = data;
        this.owner = owner;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            List list = (List) obj;
            EPGCategoryFragment ePGCategoryFragment = this.fragment;
            ePGCategoryFragment.suppressRowSelection = true;
            int channelId = ePGCategoryFragment.getViewModel().channelSelection.channelId.current();
            Iterator it = list.iterator();
            int i = 0;
            // Linear search for the selected id: with ids [5, 9, 12] and channelId 9, i ends at 1;
            // with no match i becomes -1, and the scroll task still receives it.
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                } else if (((TvChannel) it.next()).getId() == channelId) {
                    break;
                } else {
                    i++;
                }
            }
            // True only when a row was focused and its channel differs from the selected one.
            boolean channelChanged = (this.fragment.focusedRow == null || channelId == this.fragment.focusedChannelId) ? false : true;
            if (channelChanged) {
                this.fragment.focusedRow = null;
                this.fragment.scrollPending = true;
            }
            ProgramGrid programGrid = this.fragment.binding.programGrid;
            programGrid.post(new ProgramGridScrollTask(programGrid, i));
            if (channelChanged) {
                // Posted after the scroll task on the same queue, so it runs after the scroll is
                // issued.
                programGrid.post(new FragmentRefreshTask(this.fragment));
            }
            // The posted tasks run later, after this flag is cleared, so it covers only the work
            // inside this call.
            this.fragment.suppressRowSelection = false;
        }
        this.data.removeObservers(this.owner);
    }
}
