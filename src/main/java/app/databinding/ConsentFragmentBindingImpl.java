/*
 * Binds a scrolling screen layout that includes a back button layout, and forwards invalidation,
 * pending-binding checks and binding execution to that included binding. It watches the included
 * binding as local field 0: a change with field id 0 sets bit 0x1 and is reported as handled.
 * invalidateAll sets bit 0x2. executeBindings only clears the bits and runs the included binding's
 * pending work, because this layout binds no expressions of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;

public class ConsentFragmentBindingImpl extends ScrollScreenBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 contains the include, whose binding object goes into slot 1 of the
        // six-slot array instead of a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"back_button_view"}, new int[] {1}, new int[] {R.layout.back_button_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.consent_scroll_view, 2);
        sViewsWithIds.put(R.id.consent_ll, 3);
        sViewsWithIds.put(R.id.page_title_tv, 4);
        sViewsWithIds.put(R.id.title_section_title_tv, 5);
    }

    public ConsentFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConsentFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved so the included back button can be observed as field 0.
        super(bindingComponent, root, 1
            , (AbstractBackButtonBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // the included back button reports to this binding
        if (backButton != null) {
            setContainedBinding(backButton);
        }
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full refresh also reaches its views.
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
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are clear.
        if (backButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBackButton((AbstractBackButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBackButton(AbstractBackButtonBinding backButton, int fieldId) {
        // Only field id 0 from the included binding marks this binding dirty. Other ids return
        // false and leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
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
        flag 0 (0x1L): backButton
        flag 1 (0x2L): null
    flag mapping end*/
}
