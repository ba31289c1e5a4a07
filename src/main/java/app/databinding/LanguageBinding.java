/*
 * Binds a ConstraintLayout root that holds a title text view, a VerticalGridView and an included
 * back-button layout. It has no expressions of its own. The constructor maps four slots, registers
 * the include as a contained binding and invalidates both. Later, invalidation, pending checks and
 * execution each cover this binding first and then the include.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.leanback.widget.VerticalGridView;

import lv.lmt.straume.R;

public class LanguageBinding extends GridBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the back_button_view include, 2 the title text and 3 the
        // grid, matching the casts in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"back_button_view"},
                new int[]{1}, new int[]{R.layout.back_button_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.choose_language_tv, 2);
        sViewsWithIds.put(R.id.button_grid_view, 3);
    }
    public long mDirtyFlags = -1L;
    // included layouts
    public final AbstractBackButtonBinding backButton;

    public LanguageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The grid and the title come from slots 3 and 2, in the parameter order the base
        // constructor expects.
        super(bindingComponent, root, 0
                , (VerticalGridView) bindings[3]
                , (TextView) bindings[2]
        );
        this.backButton = (AbstractBackButtonBinding) bindings[1];
        // Only an include that was found is registered, so its rebind requests reach this binding.
        // The later calls on backButton have no null check and require it to be present.
        if (this.backButton != null) {
            setContainedBinding(this.backButton);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        // The include is invalidated too, before requestRebind() is called on this binding, so both rebind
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
        // Pending work in the include makes this binding report pending too.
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
