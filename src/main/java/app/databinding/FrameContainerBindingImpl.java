/*
 * Binds a layout whose single frame layout is handed to the base class. It binds no variables, so
 * a pass only clears the flag set at construction and by invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameContainerBindingImpl extends ContainerBindingBase {

    public long mDirtyFlags = -1;

    public FrameContainerBindingImpl(DataBindingComponent component, View[] root) {
        super(component, root[0], 0,
            (FrameLayout) ViewDataBinding.mapBindings(component, root, 1, null, null) [0]);
        containerFl.setTag(null);
        // Tags every root view in the array with this binding, since there is more than one root.
        setRootTag(root);
        invalidateAll();
}

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
}

    @Override
    public boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

}
