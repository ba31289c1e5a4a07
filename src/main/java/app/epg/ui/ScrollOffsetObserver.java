/*
 * Moves the timeline row to an absolute offset from a Pair of (target offset, animate). The target
 * is turned into a relative delta from the current offset.
 */
package app.epg.ui;

import androidx.lifecycle.Observer;

import app.databinding.EpgItemBinding;

import lv.lmt.straume.epg.TimelineRow;
import lv.lmt.straume.fragment.epg.EPGCategoryFragment;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class ScrollOffsetObserver<T> implements Observer {
    public final EPGCategoryFragment fragment;

    public ScrollOffsetObserver(EPGCategoryFragment ePGCategoryFragment) {
        this.fragment = ePGCategoryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (obj != null) {
            Pair pair2 = (Pair) obj;
            // Target offset in the timeline's scroll units.
            int intValue = ((Number) pair2.getFirst()).intValue();
            boolean booleanValue = ((Boolean) pair2.getSecond()).booleanValue();
            EpgItemBinding epgItemBinding = this.fragment.binding;
            if (epgItemBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            TimelineRow timelineRow = epgItemBinding.timeline;
            // Example: target 600 and current offset 450 give a delta of 150; target 200 gives
            // -250, a scroll back.
            int scrollOffset = intValue - timelineRow.getScrollOffset();
            Timber.d("Scrolling: dx: " + scrollOffset + ", offset: " + timelineRow.getScrollOffset(), new Object[0]);
            // True animates the move; false jumps there at once.
            if (booleanValue) {
                timelineRow.smoothScrollBy(scrollOffset, 0);
            } else {
                timelineRow.scrollBy(scrollOffset, 0);
            }
        }
    }
}
