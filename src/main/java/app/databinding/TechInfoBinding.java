/*
 * Binds a technical-info panel made of a send button, an included back-button layout and an
 * included fragment_tech_info layout whose binding acts as the confirm panel. It has no
 * expressions of its own, so its passes forward to the two contained bindings. Local field 0 is
 * treated as the confirm-panel binding, so a change reported there marks this binding dirty.
 * invalidateAll, executeBindings and hasPendingBindings each cover both children as well as this
 * binding's own flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class TechInfoBinding extends ConfirmPanelBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final AbstractBackButtonBinding mboundView2;
    public long mDirtyFlags = -1L;

    static {
        // Two include groups are declared. The root (layout index 0) includes back_button_view
        // into slot 3, and the LinearLayout in slot 1 includes fragment_tech_info into slot 2. The
        // size 5 matches the slot count.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"back_button_view"}, new int[]{3}, new int[]{R.layout.back_button_view});
        sIncludes.setIncludes(1, new String[]{"fragment_tech_info"}, new int[]{2}, new int[]{R.layout.fragment_tech_info});
        sViewsWithIds = new SparseIntArray();
        // send_info_btn takes slot 4.
        sViewsWithIds.put(R.id.send_info_btn, 4);
    }

    public TechInfoBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private TechInfoBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // A local field count of 1 reserves field 0, which onFieldChange handles as the confirm
        // panel.
        super(bindingComponent, view, 1, (Button) bindings[4], (ConstraintLayout) bindings[0], (ConfirmPanelBinding) bindings[2]);
        // Back-button child binding, linked so that it rebinds together with this one.
        mboundView2 = (AbstractBackButtonBinding) bindings[3];
        setContainedBinding(mboundView2);
        ((LinearLayout) bindings[1]).setTag(null);
        panel.setTag(null);
        // promptPanel is linked the same way as the back button.
        setContainedBinding(promptPanel);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        executeBindingsOn(this.promptPanel);
        executeBindingsOn(mboundView2);
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed = false;
        switch (localFieldId) {
            case 0:
                // Only local field 0 is handled; every other id returns false.
                changed = onChangeConfirmPanel((ConfirmPanelBinding) object, fieldId);
                break;
            default:
                return changed;
        }
        return changed;
    }

    private boolean onChangeConfirmPanel(final ConfirmPanelBinding binding, final int fieldId) {
        // Field id 0 sets dirty bit 1 and returns true, which asks for a rebind; any other field
        // id is ignored.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either child also counts as pending here.
        if (this.promptPanel.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks a full invalidate. The value 1 from onChangeConfirmPanel is a separate
            // bit, and executeBindings clears both.
            mDirtyFlags = 2L;
        }
        // The children are invalidated first, so the single rebind requested next reaches all
        // three bindings.
        this.promptPanel.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }


}
