/*
 * Binds the interests layout, which nests the back_button_view layout: mapBindings() builds that
 * child binding into slot 1 and puts the id-mapped views into slots 2 to 5. The child is
 * registered as contained, so invalidateAll(), hasPendingBindings() and executeBindings() each
 * pass through to it as well as handling this binding's own flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class InterestsDataBindingImpl extends CheckableGridBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Uses six slots, matching mapBindings(). The include sits under root slot 0, is named
        // back_button_view, takes slot 1 and inflates R.layout.back_button_view.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(0, new String[]{"back_button_view"}, new int[]{1}, new int[]{R.layout.back_button_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.interests_dialog_ll, 2);
        sViewsWithIds.put(R.id.is_select_fl, 3);
        sViewsWithIds.put(R.id.allow_notifications, 4);
        sViewsWithIds.put(R.id.your_interests_gv, 5);
    }
    public final AbstractBackButtonBinding backButtonBinding;

    /**
     * Starts with every bit set; invalidateAll() in the constructor replaces it with 1.
     */
    public long mDirtyFlags = -1l;

    public InterestsDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, sViewsWithIds));
    }
    private InterestsDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base constructor's order: checkbox from slot 4, linear layout from
        // slot 2, frame from slot 3 and horizontal grid from slot 5.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.leanback.widget.HorizontalGridView) bindings[5]
            );
        this.backButtonBinding = (AbstractBackButtonBinding) bindings[1];
        // the included back button binding is contained in this one
        if (this.backButtonBinding != null) {
            setContainedBinding(this.backButtonBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, so the back button is updated
        // together with this layout.
        executeBindingsOn(backButtonBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (backButtonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1;
        }
        backButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int bindingComponentLayoutId) {
        return false;
    }

}
