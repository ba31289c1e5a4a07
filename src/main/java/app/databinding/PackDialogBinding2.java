/*
 * Concrete binding for a pack dialog layout with a view pager, logo, name, description and
 * subscribe texts, plus an included back button layout that has its own binding. The public
 * constructor maps nine slots, and includeLayouts puts the included binding in slot 1. The private
 * constructor hands the views to the ViewPagerBinding base and adopts the child. invalidateAll,
 * hasPendingBindings and executeBindings each handle this binding's own flag and then forward to
 * the child, so both bindings invalidate, report pending work and execute together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import lv.lmt.straume.R;

public class PackDialogBinding2 extends ViewPagerBinding {
    public static final ViewDataBinding.IncludedLayouts includeLayouts;
    public static final SparseIntArray viewIdMap;

    static {
        // There are nine slots in all: slot 0 is the root, slot 1 is the included back_button_view
        // binding under include index 0, and slots 2 to 8 come from viewIdMap.
        includeLayouts = new ViewDataBinding.IncludedLayouts(9);
        includeLayouts.setIncludes(0, new String[]{"back_button_view"}, new int[]{1}, new int[]{R.layout.back_button_view});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_pack_dialog_main_ll, 2);
        viewIdMap.put(R.id.tv_pack_carousel_layout_pager, 3);
        viewIdMap.put(R.id.tv_pack_dialog_subscribe_tv, 4);
        viewIdMap.put(R.id.info_top_line, 5);
        viewIdMap.put(R.id.tv_pack_dialog_logo_iv, 6);
        viewIdMap.put(R.id.tv_pack_dialog_name_tv, 7);
        viewIdMap.put(R.id.tv_pack_dialog_description_tv, 8);
    }

    public long dirtyFlags;


    public final AbstractBackButtonBinding containingBinding;


    public PackDialogBinding2(DataBindingComponent bindingComponent, View view) {
        // The views are mapped once and handed to the constructor below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includeLayouts, viewIdMap));
    }

    private PackDialogBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (FrameLayout) bindings[5],
                (ViewPager) bindings[3],
                (TextView) bindings[8],
                (ImageView) bindings[6],
                (LinearLayout) bindings[2],
                (TextView) bindings[7],
                (TextView) bindings[4]);
        this.dirtyFlags = -1;
        // For an include, mapBindings puts the child's binding object into slot 1, not a view.
        this.containingBinding = (AbstractBackButtonBinding) bindings[1];
        if (this.containingBinding != null) {
            // The included back button binding gets this binding as its parent.
            setContainedBinding(this.containingBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The child is executed after this binding's flags are cleared, even though this layout
        // binds nothing itself, so the child's pending work runs in the same pass.
        this.containingBinding.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // This check runs outside the lock because the child keeps its own flags and its own lock.
        if (this.containingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.containingBinding.invalidateAll();
        requestRebind();
    }
}
