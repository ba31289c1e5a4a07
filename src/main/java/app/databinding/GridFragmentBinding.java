/*
 * Concrete binding for a grid fragment layout whose only mapped view is a FrameLayout, which it
 * passes to the SimpleFrameBinding base. The root ConstraintLayout sits in slot 0 of a two-slot
 * array. The binding registers itself on the view and has no variables, so executeBindings only
 * clears the pending flags that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class GridFragmentBinding extends SimpleFrameBinding {
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.grid_fragment_fl, 1);
    }

    public long dirtyFlags;


    public GridFragmentBinding(DataBindingComponent bindingComponent, View view) {
        // The views are mapped once and handed to the constructor below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private GridFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (FrameLayout) bindings[1]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }



    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
