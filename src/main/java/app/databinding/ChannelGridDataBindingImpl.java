/*
 * Binds the channel grid layout, which has no variables: it finds the date text and grid by id,
 * hands them to ChannelGridBinding and keeps only a dirty flag. The constructor maps the views,
 * clears the root's binding tag, registers itself on the root and calls invalidateAll(). The later
 * executeBindings() pass just clears the flag, and hasPendingBindings() reports whether that pass
 * is still owed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import lv.lmt.straume.R;

public class ChannelGridDataBindingImpl extends ChannelGridBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll() call replaces it with 1.
     */
    public long mDirtyFlags = -1l;

    /**
     * Maps view ids to slots in the array that mapBindings() returns. Slot 0 is the root, so the
     * date text goes to slot 1 and the grid to slot 2, which matches the casts in the constructor;
     * the array size of 3 in mapBindings() counts these three views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channel_day_date_tv, 1);
        sViewsWithIds.put(R.id.channel_vertical_grid_view, 2);
    }

    public ChannelGridDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ChannelGridDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
        (TextView) bindings[1], (VerticalGridView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
        return false;
    }

}
