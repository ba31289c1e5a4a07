/*
 * Concrete binding for an EPG program row with a channel logo, a disabled-overlay frame and a
 * ProgramRow view. Six slots are mapped, and slot 1 is the left image, reached through the base's
 * leftIv field. No variables are bound, so only invalidateAll sets the flag. Each executeBindings
 * pass that follows it loads the lock drawable into that image through the loadDrawable helper.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.helpers.ViewBindingsKt;
import lv.lmt.straume.R;
import lv.lmt.straume.epg.ProgramRow;

public class ProgramRowBinding2 extends ProgramRowBinding {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.epg_program_row, 2);
        viewIdMap.put(R.id.epg_channel_image_root_fl, 3);
        viewIdMap.put(R.id.epg_channel_logo_iv, 4);
        viewIdMap.put(R.id.epg_channel_image_disabled_fl, 5);
    }

    public long dirtyFlags;

    public ProgramRowBinding2(DataBindingComponent bindingComponent, View view) {
        // The views are mapped once and handed to the constructor below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private ProgramRowBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots in the order the base expects: disabled overlay, logo root frame, left image, logo
        // image, program row.
        super(bindingComponent, view, 0, (FrameLayout) bindings[5], (FrameLayout) bindings[3], (ImageView) bindings[1], (ImageView) bindings[4], (ProgramRow) bindings[2]);
        this.dirtyFlags = -1;
        this.leftIv.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means an invalidation that arrives during
        // this pass sets fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            // The drawable is resolved against the image's own context, so it follows that view's
            // theme.
            ViewBindingsKt.loadDrawable(this.leftIv, AppCompatResources.getDrawable(this.leftIv.getContext(), R.drawable.ic_lock));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
