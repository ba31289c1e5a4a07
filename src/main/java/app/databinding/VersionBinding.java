package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.f_2;

import lv.lmt.straume.R;

/**
 * Binding for a ConstraintLayout holding the build version TextView, with no variables.
 */
public class VersionBinding extends TextBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The constructor reads slot 1 as the TextView. The count of 2 covers the root at slot 0
        // and this slot.
        sViewsWithIds.put(R.id.build_version_tv, 1);
    }
    public long mDirtyFlags = -1L;

    public VersionBinding(f_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.n(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private VersionBinding(f_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        k();
    }
    @Override
    public boolean p(int localFieldId, Object variable, int variableId) {
        // No observable fields are registered, so a field change is never reported.
        return false;
    }

    @Override
    public void k() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        s();
    }

    @Override
    public boolean i() {
        synchronized(this) {
            // Stays true until f() clears the flag set by k().
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void f() {
        // No view depends on a variable, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
