/*
 * Binds a screen with an included back-button layout, a button, two text views and a background
 * image. It has no bound variables, so invalidateAll, hasPendingBindings and executeBindings each
 * handle this binding's own dirty flag and then delegate to backButtonBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class AddChannelsBinding extends ButtonRowBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots. setIncludes on the root at slot 0 registers back_button_view at slot 1, so
        // mapBindings puts that layout's binding object, not a plain view, into bindings[1].
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"back_button_view"},
            new int[] {1},
            new int[] {R.layout.back_button_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_iv, 2);
        sViewsWithIds.put(R.id.live_channels_title_tv, 3);
        sViewsWithIds.put(R.id.add_channels_btn, 4);
        sViewsWithIds.put(R.id.adding_channels_tv, 5);
    }
    // binding of the included back button layout
    public final AbstractBackButtonBinding backButtonBinding;

    public AddChannelsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AddChannelsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
        );
        // Must be assigned before invalidateAll at the end of the constructor, because that method
        // dereferences it.
        this.backButtonBinding = (AbstractBackButtonBinding) bindings[1];
        if(this.backButtonBinding != null) {
            // mark this binding as the one containing the included binding
            setContainedBinding(this.backButtonBinding);
        }

        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Forcing this binding to refresh also forces the included layout to rebind.
        backButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts as pending here, even when this binding's
        // own flags are zero.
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
        synchronized(this) {
            // Nothing of its own is bound, so only the flag reset happens before the child runs.
            mDirtyFlags = 0;
        }
        // run the bindings of the included layout
        executeBindingsOn(backButtonBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

}
