/*
 * Binds a channel card layout to a channel UI model. setModel stores the model and sets bit 0x1,
 * invalidateAll sets bit 0x2, and either one schedules executeBindings, which reads the model's
 * title and availability and pushes them into the title text and the lock image. The lock drawable
 * is loaded only when bit 0x2 is set, so it is applied after construction or a full invalidation,
 * while model changes touch only visibility and text. mDirtyFlags is shared by these methods and
 * is read and written under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui.helpers.ViewBindingsKt;
import lv.lmt.straume.R;

public class ChannelCardBindingImpl extends ViewCustomChannelPanelCardBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views without binding tags are found by id, and the numbers are their slots in the
        // bindings array that the constructor casts into fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channel_card_fl, 3);
        sViewsWithIds.put(R.id.channel_card_thumb_iv, 4);
        sViewsWithIds.put(R.id.channel_checkbox, 5);
        sViewsWithIds.put(R.id.arrow_container_rl, 6);
    }

    public ChannelCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of seven slots: 0 to 2 from tagged views and 3 to 6 from the
        // ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ChannelCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings matched to find these views.
        this.logo.setTag(null);
        this.title.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Lets the root view hand back this binding when it is looked up later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(@Nullable lv.lmt.straume.model.ui.TvChannelUiModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on property id 1 are told that the model changed before the rebind is
        // scheduled.
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTitle = null;
        lv.lmt.straume.model.ui.TvChannelUiModel model = mModel;
        boolean modelIsAvailable = false;
        boolean modelIsAvailableModel = false;

        // Bit 0x1 (model set) or bit 0x2 (full invalidation) both require re-reading the model.
        // With a null model the title stays null and availability stays false, so the lock is
        // shown and the title is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.isAvailable
                    modelIsAvailable = model.isAvailable();
                    // read model.title
                    modelTitle = model.getTitle();
                }
                // the lock is shown for channels that are not available
                modelIsAvailableModel = (modelIsAvailable) ? false : true;
        }
        // Only a full invalidation reloads the lock drawable. For example, flags of 0x1 from
        // setModel skip this block and change only visibility and text.
        if ((dirtyFlags & 0x2L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.logo, AppCompatResources.getDrawable(this.logo.getContext(), R.drawable.ic_lock));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingsKt.setVisible(this.logo, modelIsAvailableModel);
            TextViewBindingAdapter.setText(this.title, modelTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
