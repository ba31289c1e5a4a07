/*
 * Keeps every visible program row in step with timeline scrolling. Each onScrolled call visits the
 * grid's children. A horizontal delta above 1000 pixels in either direction makes each row jump to
 * the timeline's current offset; smaller deltas scroll each row by the same amount.
 */
package app.epg.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.EpgItemBinding;
import app.epg.EpgProgramRowView;

import lv.lmt.straume.epg.ProgramRow;
import lv.lmt.straume.fragment.epg.EPGCategoryFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the program rows scrolled in step with the timeline; large jumps re-sync each row
 * to the timeline's offset instead of scrolling by the delta.
 */
public final class TimelineScrollSync extends RecyclerView.OnScrollListener {
    public final EpgItemBinding binding;
    public final EPGCategoryFragment fragment;

    public TimelineScrollSync(EpgItemBinding epgItemBinding, EPGCategoryFragment ePGCategoryFragment) {
        this.binding = epgItemBinding;
        this.fragment = ePGCategoryFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        int childCount = this.binding.programGrid.getChildCount();
        if (childCount < 0) {
            return;
        }
        // The loop runs from 0 through childCount inclusive; getChildAt returns null for the last
        // index, and the null check skips it.
        int i = 0;
        while (true) {
            int i2 = i + 1;
            if (this.binding.programGrid.getChildAt(i) != null) {
                // Example: dx 1500 or -1200 snaps each row to the timeline offset; dx -300 scrolls
                // each row by -300. Snapping keeps rows aligned after jumps, when per-row
                // scrolling could drift.
                if (Math.abs(dx) > 1000) {
                    View child = this.binding.programGrid.getChildAt(i);
                    // Children that are not EpgProgramRowView, or have no program row, are left
                    // alone.
                    EpgProgramRowView epgProgramRow = child instanceof EpgProgramRowView ? (EpgProgramRowView) child : null;
                    if (epgProgramRow != null) {
                        ProgramRow programRow = epgProgramRow.getProgramRow();
                        if (programRow != null) {
                            // The offset is read from the fragment's binding, not the one passed
                            // to this listener.
                            programRow.scrollToTime(this.fragment.binding.timeline.getScrollOffset());
                        }
                    }
                } else {
                    View child2 = this.binding.programGrid.getChildAt(i);
                    EpgProgramRowView epgProgramRow2 = child2 instanceof EpgProgramRowView ? (EpgProgramRowView) child2 : null;
                    if (epgProgramRow2 != null) {
                        RecyclerView programRow2 = epgProgramRow2.getProgramRow();
                        if (programRow2 != null) {
                            programRow2.scrollBy(dx, 0);
                        }
                    }
                }
            }
            if (i == childCount) {
                return;
            } else {
                i = i2;
            }
        }
    }
}
