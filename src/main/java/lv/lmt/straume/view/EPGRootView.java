/*
 * Hands focus search and initial focus placement for its descendants to an optional
 * FocusSearchListener set through setListener.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EPGRootView extends RelativeLayout {
    /**
     * While null, focusSearch finds nothing and descendant focus requests fall back to
     * RelativeLayout's default search.
     */
    private FocusSearchListener listener;

    public interface FocusSearchListener {
        View focusSearch(View view, int direction);

        boolean offerFocus();
    }

    public EPGRootView(Context context) {
        this(context, null, 0, 6, null);
    }

    public EPGRootView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public EPGRootView(Context context, AttributeSet attributeSet,
                       int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public EPGRootView(Context context, AttributeSet attributeSet, int i,
                       int i2, DefaultConstructorMarker marker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        FocusSearchListener focusSearchListener = this.listener;
        if (focusSearchListener != null) {
            // The listener's answer is returned as is, with no fallback to RelativeLayout's own
            // search when it returns null.
            return focusSearchListener.focusSearch(focused, direction);
        }
        return null;
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction,
                                               Rect previouslyFocusedRect) {
        FocusSearchListener focusSearchListener = this.listener;
        // A listener whose offerFocus returns true claims the request and the default descendant
        // search is skipped; otherwise RelativeLayout's usual search runs.
        return (focusSearchListener != null && focusSearchListener.offerFocus())
                || super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    public final void setListener(FocusSearchListener focusSearchListener) {
        this.listener = focusSearchListener;
    }
}
