/*
 * Binds the profile chooser screen, which includes back_button_view as a nested binding. The
 * constructor maps six slots: slot 1 holds the included back button binding, and slots 2 to 5 hold
 * the heading, the horizontal grid, and the add-profile button and its label. These views go to
 * the base class, and the back button is registered as a contained binding. Invalidate, pending
 * checks and execute passes are all forwarded to the back button, so the screen stays pending
 * while either binding is dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import lv.lmt.straume.R;

public class ChooseProfileBinding2 extends AbstractGridBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Six slots in all. The setIncludes call on slot 0, the root, says the include tagged
        // back_button_view is bound into slot 1 using layout back_button_view.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(6);
        INCLUDED_LAYOUTS.setIncludes(0,
                new String[] {"back_button_view"},
                new int[] {1},
                new int[] { R.layout.back_button_view });
        // Slots 2 to 5 are filled by view ID; slots 0 and 1 are taken by the root and the include.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.choose_profile_tv, 2);
        VIEW_IDS.put(R.id.profiles_rv, 3);
        VIEW_IDS.put(R.id.add_profile_button, 4);
        VIEW_IDS.put(R.id.add_profile_button_tv, 5);
    }
    public long mDirtyFlags = -1L;
    public final AbstractBackButtonBinding backButton;

    public ChooseProfileBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    // Takes the views mapped once from the layout.
    private ChooseProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[2]
                , (HorizontalGridView) bindings[3]
        );
        this.backButton = (AbstractBackButtonBinding) bindings[1];
        // The child is registered only if the include was found in the layout.
        if (this.backButton != null) {
            setContainedBinding(this.backButton);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // This binding has no values of its own, so each pass only runs the back button's pending
        // bindings.
        executeBindingsOn(backButton);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty back button keeps the whole screen reported as pending.
        if (backButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        // The child is invalidated before the rebind is requested, so the single rebind below also
        // refreshes it.
        backButton.invalidateAll();
        requestRebind();
    }
}
