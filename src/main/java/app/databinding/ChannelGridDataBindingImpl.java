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
     * Starts with every bit set; the constructor's k() call replaces it with 1.
     */
    public long mDirtyFlags = -1l;

    public static final SparseIntArray sViewsWithIds;
    static {
        // Date and grid get slots 1 and 2; slot 0 is the LinearLayout root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channel_day_date_tv, 1);
        sViewsWithIds.put(R.id.channel_vertical_grid_view, 2);
    }

    public ChannelGridDataBindingImpl(androidx.databinding.f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.n(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ChannelGridDataBindingImpl(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        // The superclass takes the date view before the grid, matching slots 1 then 2.
        super(bindingComponent, root, 0,
        (TextView) bindings[1], (VerticalGridView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        k();
    }

    @Override
    public void f() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean i() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void k() {
        synchronized(this) {
            // 1 is the initial-bind bit; there are no setters.
            this.mDirtyFlags = 1;
        }
        s();
    }

    @Override
    public boolean p(int localFieldId, Object variable, int bindingComponentLayoutId) {
        return false;
    }

}
