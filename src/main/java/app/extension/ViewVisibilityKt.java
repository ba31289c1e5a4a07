/*
 * Helpers for views: a lazily cached pixel dimension and three visibility setters, with setVisible
 * choosing between show and hide.
 */
package app.extension;

import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ViewVisibilityKt {
    public static final Lazy<Integer> viewDimension(final View view, final int dimensionRes) {
        final class DimensionLambda extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // getDimension yields a float and the int cast truncates it, so 12.7 px becomes
                // 12.
                return (int) view.getResources().getDimension(dimensionRes);
            }

            public DimensionLambda() {
                super(0);
            }
        }
        return LazyKt.lazy(new DimensionLambda());
    }

    public static final void hide(View $this$hide) {
        Intrinsics.checkNotNullParameter($this$hide, "<this>");
        $this$hide.setVisibility(View.GONE);
    }

    public static final void makeInvisible(View $this$makeInvisible) {
        // INVISIBLE hides the view but keeps its space in the layout.
        $this$makeInvisible.setVisibility(View.INVISIBLE);
    }

    /**
     * false maps to GONE, which frees the view's layout space, not to INVISIBLE.
     */
    public static final void setVisible(View $this$setVisible, boolean visible) {
        if (visible) {
            show($this$setVisible);
        } else {
            hide($this$setVisible);
        }
    }

    public static final void show(View $this$show) {
        Intrinsics.checkNotNullParameter($this$show, "<this>");
        $this$show.setVisibility(View.VISIBLE);
    }
}
