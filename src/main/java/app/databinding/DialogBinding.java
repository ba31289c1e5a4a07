/*
 * Binds a dialog layout with a message, an info text, a confirm button and an included back
 * button. The constructor maps five slots, with slot 1 holding the back_button_view binding, hands
 * the other views to the base class and registers the back button as a contained binding. This
 * binding has no data of its own. Its execute, pending and invalidate calls mostly forward to the
 * back button, so the dialog counts as pending while either is dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class DialogBinding extends AbstractActionBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Five slots in all. The setIncludes call on slot 0, the root, binds the include tagged
        // back_button_view into slot 1.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(5);
        INCLUDED_LAYOUTS.setIncludes(0,
                new String[] {"back_button_view"},
                new int[] {1},
                new int[] { R.layout.back_button_view });
        // Slots 2 to 4 are filled by view ID: message, info and confirm button.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.dialog_msg_tv, 2);
        VIEW_IDS.put(R.id.dialog_info_tv, 3);
        VIEW_IDS.put(R.id.confirm_btn, 4);
    }
    public long mDirtyFlags = -1L;
    public final AbstractBackButtonBinding backButton;

    public DialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    // Takes the views mapped once from the layout.
    private DialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order (confirm button, info, message, root), not
        // the slot order.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (ConstraintLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        this.backButton = (AbstractBackButtonBinding) bindings[1];
        // The child is registered only if the include was found.
        if (this.backButton != null) {
            setContainedBinding(this.backButton);
        }
        // Storing this binding under R.id.dataBinding lets DataBindingUtil.getBinding find it from
        // the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The only binding work in a pass is the back button's own.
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
        // A dirty back button keeps the dialog reported as pending.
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
        // The child is invalidated before the rebind is requested, so one rebind covers both.
        backButton.invalidateAll();
        requestRebind();
    }
}
