/*
 * Concrete binding for the debug menu: seven buttons are found by id and passed to the base class.
 * With no bound variables, the rebind pass only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class DebugMenuBinding extends AbstractDebugButtonsBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers are the indexes used in the private constructor. For example,
        // break_auth_btn at slot 2 becomes breakAuthBtn, and launch_nuclear_missile_btn at slot 1
        // becomes launchNuclearMissileBtn.
        sViewsWithIds.put(R.id.launch_nuclear_missile_btn, 1);
        sViewsWithIds.put(R.id.break_auth_btn, 2);
        sViewsWithIds.put(R.id.break_refresh_token, 3);
        sViewsWithIds.put(R.id.do_crash_btn, 4);
        sViewsWithIds.put(R.id.log_in_with_eve_btn, 5);
        sViewsWithIds.put(R.id.log_in_with_max_btn, 6);
        sViewsWithIds.put(R.id.clear_too_many_requests_btn, 7);
    }

    public DebugMenuBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root LinearLayout at 0 plus the seven buttons at 1 to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private DebugMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so the slots
        // are passed as 2, 3, 7, 4, 1, 5, 6.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves the flag at 0x1, so the binding reports pending work until its first pass.
        invalidateAll();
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
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
