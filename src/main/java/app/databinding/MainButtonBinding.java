/*
 * Binds a FrameLayout root that holds an inner FrameLayout and a text view, with no variables. The
 * constructor maps three slots, passes the text view and inner frame to the base class and
 * requests a rebind. Each rebind only clears the single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import lv.lmt.straume.R;

public class MainButtonBinding extends MainButtonBindingBase {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds the inner frame and slot 2 the text view; slot 0 is the root FrameLayout.
        sViewsWithIds.put(R.id.main_button_fl, 1);
        sViewsWithIds.put(R.id.button_text_tv, 2);
    }
    /**
     * Starts all set. The constructor's invalidateAll() narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public MainButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MainButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (FrameLayout) bindings[1]
        );
        ((FrameLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings() clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no view values to set; clearing the bit ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
