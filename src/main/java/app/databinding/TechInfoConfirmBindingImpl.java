/*
 * Maps a confirmation screen with an included back-button binding into seven slots and hands the
 * panel, image, start button and two text views to the base class. It binds no variables of its
 * own, so each pass clears the flag and then runs the include's bindings. invalidateAll resets the
 * include as well before requesting a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class TechInfoConfirmBindingImpl extends ButtonPanelBindingBase {

    public long mDirtyFlags = -1L;

    public final AbstractBackButtonBinding backButtonView;

    public TechInfoConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root ConstraintLayout, slot 1 the included binding placed by INCLUDES, and
        // slots 2 to 6 come from ID_VIEW_MAP.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, ID_VIEW_MAP));
    }

    private TechInfoConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order: slot 2 (the LinearLayout), 3 (image), 6 (start button), 4 (text) and 5 (title),
        // matching the slots ID_VIEW_MAP assigns to those ids.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[2],
                (ImageView) bindings[3],
                (Button) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[5]);
        backButtonView = (AbstractBackButtonBinding) bindings[1];
        if (backButtonView != null) {
            // Link the included binding to this one
            setContainedBinding(backButtonView);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Execute the included binding
        executeBindingsOn(this.backButtonView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts too, even when this binding's own flag is clear.
        if (this.backButtonView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Resetting the include here makes the executeBindingsOn call in the next pass rebind all
        // of its views.
        this.backButtonView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        return false;
    }

    public final static ViewDataBinding.IncludedLayouts INCLUDES;
    public final static SparseIntArray ID_VIEW_MAP;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(0, new String[]{"back_button_view"}, new int[]{1}, new int[]{R.layout.back_button_view});
        ID_VIEW_MAP = new SparseIntArray();
        ID_VIEW_MAP.put(R.id.tech_info_confirm, 2);
        ID_VIEW_MAP.put(R.id.tech_info_confirm_image_iv, 3);
        ID_VIEW_MAP.put(R.id.tech_info_confirm_text_tv, 4);
        ID_VIEW_MAP.put(R.id.tech_info_confirm_title_tv, 5);
        ID_VIEW_MAP.put(R.id.tech_info_confirm_start_btn, 6);
    }

}
