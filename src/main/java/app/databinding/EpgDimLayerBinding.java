/*
 * Binding for a layout with a single frame view and no variables: the constructor maps that one
 * view, clears its tag and registers itself on the root, and executeBindings only clears the dirty
 * flag because there is nothing to push into views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class EpgDimLayerBinding extends FrameBinding3 {

    public long mDirtyFlags;

    public EpgDimLayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings with one slot and no id map returns the root frame in slot 0, which becomes
        // the inherited container.
        super(bindingComponent, root, 0, (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.mDirtyFlags = -1L;
        this.container.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
