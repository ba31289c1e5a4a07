/*
 * Binds a LinearLayout that holds a description TextView and has no data expressions. The text
 * view is found by id and passed to the base class. The only state is a dirty flag that
 * invalidateAll sets to 1 and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class DescriptionBinding extends DescriptionBaseBinding  {

    /**
     * description_tv goes to slot 1 of the two-slot array; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.description_tv, 1);
    }

    public DescriptionBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, DescriptionBinding.sViewsWithIds));
    }

    private DescriptionBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There are no expressions, so the pass only clears the flag.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        final boolean unchanged = false;
        boolean result = false;
        // No fields are observed, so every id yields false.
        switch (localFieldId) {
            default:
                return result;
            case 0:
                result = unchanged;
                return result;
        }
    }


}
