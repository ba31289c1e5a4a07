/*
 * A LinearLayout that remembers which child last held focus and sends focus back to it when focus
 * arrives from outside. focusSearch records whether the next target was found inside the layout.
 * requestChildFocus reads that flag to decide between honouring the new focus and restoring the
 * remembered child. When the layout itself takes or loses focus, onFocusChanged hands focus to one
 * of two preferred children named by layout attributes.
 */
package lv.lmt.straume;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;


import kotlin.jvm.internal.Intrinsics;

public final class MemoryLinearLayout extends LinearLayout
{
    public int firstFocusViewId;
    /**
     * True when the latest focusSearch found its target inside this layout; requestChildFocus
     * reads it and then clears it.
     */
    public boolean focusForwarded;
    /**
     * The child that last received focus through requestChildFocus; it is null until the first one
     * arrives.
     */
    public View lastFocusedView;
    public int secondFocusViewId;

    public MemoryLinearLayout(final Context context, final AttributeSet set) {
        super(context, set, 0, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        if (set != null) {
            // Index 0 and 1 (defaultFocusPrimary, defaultFocusSecondary) give the first and second preferred child ids.
            // A missing attribute yields -1. With a null set both ids stay 0.
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(set, new int[]{R.attr.defaultFocusPrimary, R.attr.defaultFocusSecondary}, 0, 0);
            Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.theme.obtainStyl\u2026          0\n            )");
            try {
                firstFocusViewId = obtainStyledAttributes.getResourceId(0, -1);
                secondFocusViewId = obtainStyledAttributes.getResourceId(1, -1);
            }
            finally {
                obtainStyledAttributes.recycle();
            }
        }
        // Lets the layout itself take focus, which is what makes onFocusChanged fire and pass
        // focus on to a preferred child.
        setFocusable(true);
    }

    /**
     * Non-group views count as targets, groups only when they have at least one child, and null
     * never does.
     */
    public final boolean isFocusableView(final View view) {
        boolean b = false;
        if (view != null) {
            if (view instanceof ViewGroup) {
                if (((ViewGroup)view).getChildCount() > 0) {
                    b = true;
                }
            }
            else {
                b = true;
            }
        }
        return b;
    }

    @Override
    public View focusSearch(final View view, final int n) {
        Intrinsics.checkNotNullParameter(view, "focused");
        // The search is rooted at this layout, so a non-null result means focus stays among this
        // layout's descendants.
        final View nextFocus = FocusFinder.getInstance().findNextFocus(this, view, n);
        View focusSearch;
        if (nextFocus != null) {
            focusSearch = nextFocus;
            this.focusForwarded = true;
        }
        else {
            this.focusForwarded = false;
            focusSearch = super.focusSearch(view, n);
            if (focusSearch != null) {
                Intrinsics.checkNotNullExpressionValue(focusSearch, "{\n            requestFoc\u2026sed, direction)\n        }");
            }
        }
        return focusSearch;
    }

    @Override
    public void onFocusChanged(final boolean b, final int n, final Rect rect) {
        super.onFocusChanged(b, n, rect);
        // Runs on both gaining and losing focus, since b is not checked. The second id is tried
        // only when the first view is missing or is an empty group.
        final View viewById = this.findViewById(this.firstFocusViewId);
        if (this.isFocusableView(viewById)) {
            viewById.requestFocus();
        }
        else {
            final View viewById2 = this.findViewById(this.secondFocusViewId);
            if (this.isFocusableView(viewById2)) {
                viewById2.requestFocus();
            }
        }
    }

    @Override
    public void requestChildFocus(final View view, final View lastFocusedView) {
        Intrinsics.checkNotNullParameter(view, "child");
        Intrinsics.checkNotNullParameter(lastFocusedView, "focused");
        super.requestChildFocus(view, lastFocusedView);
        final View lastFocusedView2 = this.lastFocusedView;
        // Focus entering from outside returns to the remembered child.
        if (lastFocusedView2 != null && !this.focusForwarded) {
            lastFocusedView2.requestFocus();
        }
        else {
            this.lastFocusedView = lastFocusedView;
            this.focusForwarded = false;
        }
    }
}
