/*
 * Binds a single FrameLayout root with no variables. The one-slot mapBindings result is cast
 * straight to the frame container, and each rebind only clears the dirty bit.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import lv.lmt.straume.R;

public class FrameBinding2 extends FrameBinding {

    public long mDirtyFlags = -1L;

    public FrameBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns one slot, the root itself, which becomes frameContainer.
        super(bindingComponent, root, 0
                , (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
        this.frameContainer.setTag(null);
        // Registers this binding on the root so DataBindingUtil can return it for that view.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
