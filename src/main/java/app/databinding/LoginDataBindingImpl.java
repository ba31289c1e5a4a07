/*
 * Binds the login container layout, which has no variables. The root ConstraintLayout, the
 * navigation fragment container and the loading frame are found by id and handed to
 * ContainerBinding. After construction the flag is 1 and a rebind has been requested;
 * executeBindings() only resets it to 0, so hasPendingBindings() reports just whether that pass
 * has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import lv.lmt.straume.R;

public class LoginDataBindingImpl extends ContainerBinding  {

    /**
     * Starts with every bit set; the constructor's invalidateAll() call replaces it with 1.
     */
    public long mDirtyFlags = -1l;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_nav_fragment, 1);
        sViewsWithIds.put(R.id.loading_container, 2);
    }

    public LoginDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Uses three slots: the root in 0, the fragment container in 1 and the loading frame in 2,
        // as the static map assigns.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private LoginDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 1 are passed in that order because ContainerBinding takes the loading frame
        // before the fragment container.
        super(bindingComponent, root, 0,
        (ConstraintLayout) bindings[0], (FrameLayout) bindings[2], (FragmentContainerView) bindings[1]);
        this.containerLayout.setTag(null);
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
