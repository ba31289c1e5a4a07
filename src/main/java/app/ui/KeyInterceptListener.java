/*
 * Intercepts key events in the rows grid of two category fragments, picked by kind; both kinds run
 * the same check on the fragment's root view.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.BaseGridView;

import app.util.AppUtils;
import lv.lmt.straume.fragment.RecordsCategoryFragment;
import lv.lmt.straume.fragment.TechInfoCategoryFragment;
import kotlin.jvm.internal.Intrinsics;

public final class KeyInterceptListener implements BaseGridView.OnKeyInterceptListener {
    public final RowsSupportFragment fragment;
    public final int kind;

    public KeyInterceptListener(RowsSupportFragment rowsSupportFragment, int kind) {
        this.kind = kind;
        this.fragment = rowsSupportFragment;
    }

    @Override
    public final boolean onInterceptKeyEvent(KeyEvent keyEvent) {
        switch (this.kind) {
            case 0: {
                RowsSupportFragment this_apply = this.fragment;
                int i10 = RecordsCategoryFragment.INDEX_ZERO;
                Intrinsics.checkNotNullParameter(this_apply, "$this_apply");
                // requireView throws IllegalStateException when the fragment has no view, and the
                // root must be a ViewGroup or the cast fails.
                ViewGroup requireView = (ViewGroup) this_apply.requireView();
                Intrinsics.checkNotNullExpressionValue(keyEvent, "it");
                return AppUtils.isAtFocusEdge(requireView, keyEvent);
            }
            default: {
                RowsSupportFragment this_apply2 = this.fragment;
                int i11 = TechInfoCategoryFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this_apply2, "$this_apply");
                ViewGroup requireView2 = (ViewGroup) this_apply2.requireView();
                Intrinsics.checkNotNullExpressionValue(keyEvent, "it");
                return AppUtils.isAtFocusEdge(requireView2, keyEvent);
            }
        }
    }

}
