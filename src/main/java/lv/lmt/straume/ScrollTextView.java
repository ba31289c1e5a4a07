/*
 * A text view that always reports itself as focused and passes only focus-gain events to its
 * superclass, so losing focus, in the view or in the window, never reaches the TextView handlers.
 */
package lv.lmt.straume;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollTextView extends AppCompatTextView
{
    public ScrollTextView(final Context context, final AttributeSet set) {
        super(context, set, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public void onFocusChanged(final boolean b, final int n, final Rect rect) {
        if (b) {
            super.onFocusChanged(true, n, rect);
        }
    }

    @Override
    public void onWindowFocusChanged(final boolean b) {
        if (b) {
            super.onWindowFocusChanged(true);
        }
    }
}
