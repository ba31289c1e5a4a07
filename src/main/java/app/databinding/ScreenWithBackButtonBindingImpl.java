/*
 * Binds a layout whose only content of interest is an included back button layout, keeps the
 * included binding in backButton, and forwards each lifecycle call to it. invalidateAll dirties
 * both bindings, and hasPendingBindings reports true if either one has work. executeBindings
 * clears its own bit before running the included binding's pending work.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class ScreenWithBackButtonBindingImpl extends PlaceholderBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // There are two slots: the root at 0 and, placed inside it, the included back button
        // binding at 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[] {"back_button_view"}, new int[] {1}, new int[] {R.layout.back_button_view});
    }
    @Nullable
    public final AbstractBackButtonBinding backButton;

    public ScreenWithBackButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }
    private ScreenWithBackButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields, this binding never observes the included binding, so
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        // The slot holds a binding object, not a view, because sIncludes marked it as an include.
        this.backButton = (AbstractBackButtonBinding) bindings[1];
        // the included back button reports to this binding
        if(backButton != null) {
            setContainedBinding(backButton);
        }
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        backButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (backButton.hasPendingBindings()) {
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
            mDirtyFlags = 0;
        }
        // let the included back button apply its own bindings
        executeBindingsOn(backButton);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
