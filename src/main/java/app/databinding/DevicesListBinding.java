/*
 * Binds the device-list screen, which has a header text, a LinearLayout container and a vertical
 * grid, plus the included back-button layout kept as a child binding. Nothing is observed, so the
 * only dirty state is the bit set by invalidateAll. executeBindings clears that bit and forwards
 * the rebind to the back-button binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import lv.lmt.straume.R;

public class DevicesListBinding extends GridListBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIndexMap;

    static {
        // Five slots. The root in slot 0 includes back_button_view, whose binding goes into slot
        // 1. Slots 2 to 4 are the views found by id below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(0, new String[] {"back_button_view"}, new int[] {1}, new int[] {R.layout.back_button_view});
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.your_devices_header, 2);
        viewIndexMap.put(R.id.delete_channel_list_confirm_dialog_ll, 3);
        viewIndexMap.put(R.id.your_devices_gv, 4);
    }

    public final AbstractBackButtonBinding backButtonBinding;
    public long dirtyFlags = -1L;

    public DevicesListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIndexMap));
    }
    private DevicesListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go to the parent in its argument order rather than slot order: the
        // LinearLayout in slot 3, the grid in slot 4, then the header in slot 2.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (VerticalGridView) bindings[4], (TextView) bindings[2]);
        this.backButtonBinding = (AbstractBackButtonBinding) bindings[1];
        if (backButtonBinding != null) {
            setContainedBinding(backButtonBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Resets the child as well, so its views are rebound in the same pass.
        backButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The screen stays pending while the back-button binding still has work, even after its
        // own flag is cleared.
        if (backButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the back-button binding's pending work synchronously within this pass.
        executeBindingsOn(backButtonBinding);
    }

}
