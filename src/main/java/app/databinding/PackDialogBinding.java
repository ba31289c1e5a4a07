/*
 * Binding for a pack details dialog that has no variables of its own and embeds an included back
 * button layout. Its views are mapped into the superclass fields once; after that the binding's
 * work is keeping the included binding in step, so pending checks, invalidation and execution all
 * pass through to mboundView1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import lv.lmt.straume.R;
import lv.lmt.straume.view.PriceView;

public class PackDialogBinding extends ProductBinding {

    /**
     * Describes the include: inside the root in slot 0, the back_button_view layout is bound into
     * slot 1 of the 15-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids of untagged views, mapped to slots 2 to 14.
     */
    public static final SparseIntArray sViewsWithIds;

    public final AbstractBackButtonBinding mboundView1;

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(15)).setIncludes(0, new String[] { "back_button_view" }, new int[] { 1 },
                new int[] { R.layout.back_button_view });
        (sViewsWithIds = new SparseIntArray()).put(R.id.tv_pack_dialog_main_ll, 2);
        PackDialogBinding.sViewsWithIds.put(R.id.tv_pack_carousel_layout_pager, 3);
        PackDialogBinding.sViewsWithIds.put(R.id.tv_pack_dialog_logo_iv, 4);
        PackDialogBinding.sViewsWithIds.put(R.id.tv_pack_dialog_subscribe_tv, 5);
        PackDialogBinding.sViewsWithIds.put(R.id.tv_pack_dialog_name_tv, 6);
        PackDialogBinding.sViewsWithIds.put(R.id.tv_pack_dialog_description_tv, 7);
        PackDialogBinding.sViewsWithIds.put(R.id.tv_pack_dialog_price_view, 8);
        PackDialogBinding.sViewsWithIds.put(R.id.info_top_line, 9);
        PackDialogBinding.sViewsWithIds.put(R.id.tv_pack_how_to_get_container_rl, 10);
        PackDialogBinding.sViewsWithIds.put(R.id.tv_pack_get_mans_lmt_ll, 11);
        PackDialogBinding.sViewsWithIds.put(R.id.tv_pack_get_client_center, 12);
        PackDialogBinding.sViewsWithIds.put(R.id.tv_pack_get_call_center, 13);
        PackDialogBinding.sViewsWithIds.put(R.id.tv_pack_dialog_call_center, 14);
    }

    public long mDirtyFlags;
    
    public PackDialogBinding(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings fills the slots and, for the include, creates the back button's own binding
        // in slot 1.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15,
                PackDialogBinding.sIncludes, PackDialogBinding.sViewsWithIds));
    }

    // Views are mapped once and handed over as an array.
    private PackDialogBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0, (FrameLayout) bindings[9], (ViewPager) bindings[3], (TextView) bindings[14],
                (TextView) bindings[7], (ImageView) bindings[4], (LinearLayout) bindings[2], (TextView) bindings[6],
                (PriceView) bindings[8], (TextView) bindings[5], (LinearLayout) bindings[13], (LinearLayout) bindings[12],
                (LinearLayout) bindings[11], (RelativeLayout) bindings[10]);
        this.mDirtyFlags = -1L;
        this.mboundView1 = (AbstractBackButtonBinding) bindings[1];
        // Registering it as a contained binding routes the child's rebind requests through this
        // binding.
        this.setContainedBinding(this.mboundView1);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding counts too, so callers checking hasPendingBindings
        // see the child's changes.
        if (this.mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Invalidation cascades so both layouts rebind from scratch.
        this.mboundView1.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // There are no own views to update; only the included back button's pending bindings are
        // run.
        this.mboundView1.executePendingBindings();
    }
}
