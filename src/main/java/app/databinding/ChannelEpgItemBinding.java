/*
 * Concrete binding for a channel EPG item layout. The public constructor maps the view tree once
 * by id into a nine-slot array. The private constructor casts those slots into the base fields and
 * marks the binding as pending. executeBindings later turns on outline clipping for the root
 * layout. The dirty-flag word is shared by invalidateAll, hasPendingBindings and executeBindings,
 * and each of them touches it under the object's lock.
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

import app.ui.helpers.ViewBindingsKt;
import lv.lmt.straume.R;

public class ChannelEpgItemBinding extends ChannelEpgBaseBinding {
    /**
     * Maps each layout view id to its slot in the bindings array. Slot 0 is the root, so the ids
     * start at 1 and the array has nine entries.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.channel_epg_title, 1);
        viewIdMap.put(R.id.channel_epg_program_time, 2);
        viewIdMap.put(R.id.channel_epg_will_be_archived_icon, 3);
        viewIdMap.put(R.id.channel_epg_is_archived_icon, 4);
        viewIdMap.put(R.id.channel_epg_can_record_icon, 5);
        viewIdMap.put(R.id.channel_epg_recorded_icon, 6);
        viewIdMap.put(R.id.progressBackgroundLl, 7);
        viewIdMap.put(R.id.progressFl, 8);
    }

    public final ConstraintLayout root;
    public long dirtyFlags;

    public ChannelEpgItemBinding(DataBindingComponent bindingComponent, View view) {
        // The views are mapped once and handed to the constructor below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, (ViewDataBinding.IncludedLayouts) null, viewIdMap));
    }

    private ChannelEpgItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[5], (ImageView) bindings[4], (TextView) bindings[2], (ImageView) bindings[6], (TextView) bindings[1], (ImageView) bindings[3], (LinearLayout) bindings[7], (FrameLayout) bindings[8]);
        // The value -1 sets every bit, so the binding counts as pending from the start. The
        // invalidateAll call below narrows the flags to 1.
        this.dirtyFlags = -1;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets the data-binding library
        // look it up from the view later.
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
        // The flags are copied and cleared under the lock, so an invalidateAll that runs during
        // this pass sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 1 is the only bit tested, and only invalidateAll sets it, so clipping is applied
        // after construction or after an explicit invalidation.
        if ((dirtyFlags & 1) != 0) {
            ViewBindingsKt.setClipToOutlineEnabled(this.root, true);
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
