/*
 * Binds a layout whose ConstraintLayout root holds one included back-button layout and has no
 * expressions of its own. The constructor maps the views, registers the include as a contained
 * binding and invalidates both. After that, invalidateAll(), hasPendingBindings() and
 * executeBindings() each handle this binding's single dirty bit and then pass the same step to the
 * include, so the pair rebinds together.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import lv.lmt.straume.R;

public class BackButtonLayoutBinding extends BackButtonLayoutBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Two view slots: slot 0 is the root, and the back_button_view include under it goes to
        // slot 1, which is where the constructor reads backButton.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, new String[]{"back_button_view"},
                new int[]{1}, new int[]{R.layout.back_button_view});
    }
    /**
     * -1 sets every bit until the constructor's invalidateAll() narrows it to 0x1; any non-zero
     * value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;
    // included layouts
    public final AbstractBackButtonBinding backButton;

    public BackButtonLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and fills a two-slot array using sIncludes, and the private
        // constructor then unpacks that array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private BackButtonLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.backButton = (AbstractBackButtonBinding) bindings[1];
        // Registering the include as contained sends its rebind requests through this binding; the
        // call is skipped if the include was not found.
        if (this.backButton != null) {
            setContainedBinding(this.backButton);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it later.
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
        // The include is invalidated before requestRebind() is called on this binding, so both rebind
        // together.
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
        // Pending work in the include counts as well, even when this binding's own bit is clear.
        if (backButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This layout binds nothing itself. After its own flags are cleared, the include's executePendingBindings() is
        // the only remaining step.
        executeBindingsOn(backButton);
    }
}
