/*
 * Intercepts key events on a leanback grid for a rows fragment. AppUtils.isAtFocusEdge decides
 * whether a key is consumed before the grid handles it.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.BaseGridView;

import app.util.AppUtils;
import lv.lmt.straume.fragment.PageFragment;
import lv.lmt.straume.fragment.ProfileFragment;

public final class FragmentKeyInterceptor implements BaseGridView.OnKeyInterceptListener {
    public final int mode;
    public final RowsSupportFragment fragment;

    public FragmentKeyInterceptor(RowsSupportFragment rowsFragment, int mode2) {
        this.mode = mode2;
        this.fragment = rowsFragment;
    }

    // Mode 0 serves PageFragment, any other mode ProfileFragment
    @Override
    public final boolean onInterceptKeyEvent(KeyEvent keyEvent) {
        // Both modes run the same check on the rows fragment's root view, and returning true
        // consumes the key. requireView throws IllegalStateException if the fragment has no view
        // yet.
        switch (this.mode) {
            case 0:
                Fragment pageRowsFragment = this.fragment;
                int i = PageFragment.NO_VALUE;
                return AppUtils.isAtFocusEdge((ViewGroup) pageRowsFragment.requireView(), keyEvent);
            default:
                Fragment profileRowsFragment = this.fragment;
                int i2 = ProfileFragment.DEFAULT_INT;
                return AppUtils.isAtFocusEdge((ViewGroup) profileRowsFragment.requireView(), keyEvent);
        }
    }
}
