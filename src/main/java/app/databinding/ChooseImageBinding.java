/*
 * Binds a layout with a title text, a horizontal grid and an included back-button layout. It has
 * no data of its own, so its passes only clear its flag and forward work to the included binding.
 * invalidateAll, executeBindings and hasPendingBindings each also reach mboundView1, so a rebind
 * or a pending check on this binding covers the back button as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import lv.lmt.straume.R;

public class ChooseImageBinding extends HorizontalGridBinding  {

    /**
     * Declares that layout index 0 (the root) includes back_button_view, bound into slot 1. The
     * size 4 matches the slot count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 2 and 3 hold the title text and the grid.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Child binding for the included back button; setContainedBinding links it to this binding.
     */
    public final AbstractBackButtonBinding mboundView1;
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"back_button_view"}, new int[]{1}, new int[]{R.layout.back_button_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.choose_image_tv, 2);
        sViewsWithIds.put(R.id.choose_image_horizontal_grid, 3);
    }

    public ChooseImageBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, ChooseImageBinding.sIncludes, ChooseImageBinding.sViewsWithIds));
    }

    private ChooseImageBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0, (HorizontalGridView) bindings[3], (TextView) bindings[2]);
        mboundView1 = (AbstractBackButtonBinding) bindings[1];
        setContainedBinding(mboundView1);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs the included binding's pending work within this same pass.
        executeBindingsOn(mboundView1);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // A pending change in the included back button also counts as pending here.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The child is invalidated first, so the rebind requested next covers both bindings.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed, so the result is always false.
        return false;
    }


}
