/*
 * Binds a layout whose only bound view is its root LinearLayout and which has no variables. The
 * constructor clears the root's binding tag, registers this binding under R.id.dataBinding and
 * calls invalidateAll(). The scheduled executeBindings() pass only clears the flag, after which
 * hasPendingBindings() returns false until the next invalidateAll().
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class LinearDataBindingImpl extends PlainBaseBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll() call replaces it with 1.
     */
    public long mDirtyFlags = -1l;

    public LinearDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Uses a single slot: with no include table and no id map, slot 0 is the root itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private LinearDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] os) {
        super(bindingComponent, root, 0);
        ((LinearLayout) os[0]).setTag(null);

        // This keyed tag is separate from the plain tag cleared above, so both can be set on the
        // root at once.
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
        // Flag writes take the binding's monitor so they cannot interleave with executeBindings() clearing them.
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
