package lv.lmt.straume.epg;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Range;
import android.view.View;
import android.view.ViewParent;

import androidx.leanback.widget.VerticalGridView;

import app.epg.FocusChangeListener;

/**
 * The guide's vertical list of programme rows (one ProgramRow per channel). It remembers where
 * the focused card sits horizontally, so that focus moving to another row lands on the card under
 * the same spot; moving up from the first row hands focus to topFocusView.
 */
public class ProgramGrid extends VerticalGridView {
    public static int CLASS_INIT_MARKER;

    /** Set to have the next global focus change not update the remembered focus spot. */
    public View skipFocusView;
    /** The last view inside the grid that took focus. */
    public View lastFocusedView;
    /** A pending scroll posted on the grid. */
    public Runnable scrollTask;
    /** Takes focus when it moves up out of the first row. */
    public View topFocusView;
    /** The x offset (within its row) of the middle of the focused card. */
    public int focusPosition;

    private int focusLeft;
    private int focusRight;
    private final FocusChangeListener focusChangeListener = new FocusChangeListener(this, 0);

    public ProgramGrid(Context context) {
        this(context, null);
    }

    public ProgramGrid(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgramGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Replaces the pending scroll, dropping the one posted before. */
    public void setScrollTask(Runnable task) {
        Runnable previous = this.scrollTask;
        if (previous != null && previous != task) {
            removeCallbacks(previous);
        }
        this.scrollTask = task;
    }

    /** The horizontal span (within its row) of the card that last had focus. */
    public Range<Integer> getFocusRange() {
        return new Range<>(focusLeft, Math.max(focusLeft, focusRight));
    }

    /** Records the spot of a newly focused card that sits in one of this grid's rows. */
    public void handleFocusChange(View newFocus) {
        if (newFocus == null) {
            return;
        }
        ViewParent parent = newFocus.getParent();
        if (parent instanceof View && ((View) parent).getParent() == this) {
            focusLeft = newFocus.getLeft();
            focusRight = newFocus.getRight();
            focusPosition = (focusLeft + focusRight) / 2;
        }
    }

    /** The index among the attached children of the one holding focus, or -1. */
    public int getFocusedChildIndex() {
        View focused = getFocusedChild();
        return focused == null ? -1 : indexOfChild(focused);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (direction == View.FOCUS_UP && topFocusView != null) {
            View row = focused;
            while (row != null && row.getParent() != this) {
                ViewParent parent = row.getParent();
                row = parent instanceof View ? (View) parent : null;
            }
            if (row != null && getChildAdapterPosition(row) == 0) {
                return topFocusView;
            }
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(focusChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusChangeListener);
        Runnable pending = scrollTask;
        if (pending != null) {
            removeCallbacks(pending);
            scrollTask = null;
        }
        super.onDetachedFromWindow();
    }
}
