/*
 * Builds the channel grid binding from an inflated root. mapBindings walks the view tree into a
 * four-slot array, and the private constructor casts the slots into the parent's fields, tags the
 * root with this binding and marks it dirty. No variable is bound, so a binding pass only clears
 * the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import lv.lmt.straume.R;

public class ChannelGridBindingImpl extends ChannelGridBinding2 {

    /**
     * Maps each view id to its slot in the bindings array, filling slots 1 to 3; slot 0 is read as
     * the root LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll replaces it
     * with 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channel_name_tv, 1);
        sViewsWithIds.put(R.id.channel_grid_view, 2);
        sViewsWithIds.put(R.id.restricted_label_tv, 3);
    }

    // bindings
    public ChannelGridBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, View viewRoot) {
        // 0x4 is the array size: the root plus the three id-mapped views.
        this(bindingComponent, viewRoot,
                ViewDataBinding.mapBindings(bindingComponent, viewRoot, 0x4, null, sViewsWithIds));
    }

    private ChannelGridBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, View viewRoot,
            Object[] bindings) {
        // Slot 2 is the grid, slot 1 the channel name and slot 3 the restricted label, matching
        // the id table.
        super(bindingComponent, viewRoot, 0, (VerticalGridView) bindings[2]
                , (TextView) bindings[1], (TextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets it be looked up again from the view.
        viewRoot.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x1 so that hasPendingBindings() reports pending work until executeBindings() runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The local field count passed up is 0, so no observable field is registered and false is
     * always returned.
     */
    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

}
