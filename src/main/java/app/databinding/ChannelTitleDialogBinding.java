/*
 * Binds a dialog with a prompt label, a text field and a save button by passing the mapped views
 * to the parent binding. It keeps the included back-button layout as a child binding. It observes
 * no fields of its own, so onFieldChange always returns false. A rebind only clears the single
 * dirty bit and runs the child's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class ChannelTitleDialogBinding extends TextInputBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIndexMap;

    static {
        // There are six slots. Slot 0 is the root, which holds the back_button_view include whose
        // binding goes into slot 1. Slots 2 to 5 come from the id map below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(0, new String[] {"back_button_view"}, new int[] {1}, new int[] {R.layout.back_button_view});
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.delete_channel_list_confirm_dialog_ll, 2);
        viewIndexMap.put(R.id.channel_title_prompt_label_tv, 3);
        viewIndexMap.put(R.id.channel_title_et, 4);
        viewIndexMap.put(R.id.save_btn, 5);
    }

    /**
     * Held in this class rather than in the parent. invalidateAll, hasPendingBindings and
     * executeBindings all reach the included layout through this field.
     */
    public final AbstractBackButtonBinding backButtonBinding;
    public long dirtyFlags = -1L;

    public ChannelTitleDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIndexMap));
    }
    private ChannelTitleDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0, (EditText) bindings[4], (TextView) bindings[3], (LinearLayout) bindings[2], (Button) bindings[5]);
        this.backButtonBinding = (AbstractBackButtonBinding) bindings[1];
        if (backButtonBinding != null) {
            setContainedBinding(backButtonBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, and any non-zero value means a rebind is still pending.
            dirtyFlags = 1L;
        }
        backButtonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child keeps the dialog pending as well, even after its own flag is
        // cleared.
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
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the child's pending work as part of this pass instead of waiting for its own
        // scheduled rebind.
        executeBindingsOn(backButtonBinding);
    }


}
