/*
 * Binds a channel card layout to a TvChannelUiModel. setModel stores the model and sets a dirty
 * flag, and executeBindings later copies the title into the title text and shows the lock icon
 * only when the model is not available. Dirty state lives in mDirtyFlags and is read and written
 * under synchronized (this), so setters and the bind pass can run on different threads. Flag value
 * 1 means the model changed, and flag value 2 means a full invalidate, which also loads the lock
 * drawable.
 */
package app.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.helpers.ViewBindingsKt;
import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.TvChannelUiModel;
import androidx.appcompat.content.res.AppCompatResources;

public class ChannelCardBinding extends TvChannelItemBinding  {

    /**
     * Maps ids of views that have no binding expression to their slots in the array that
     * mapBindings fills. Slot 0 is the root, slot 1 is the lock icon and slot 2 is the title.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 2 before any
     * bind runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.channel_card_ll, 3);
        sViewsWithIds.put(R.id.channel_card_thumb_iv, 4);
    }

    public ChannelCardBinding(final DataBindingComponent bindingComponent, final View view) {
        // The array has five slots: the root, the lock icon, the title and the two ids from
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, ChannelCardBinding.sViewsWithIds));
    }

    private ChannelCardBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0, (LinearLayout) bindings[3], (ImageView) bindings[1], (ImageView) bindings[4], (TextView) bindings[2]);
        // These views are already mapped, so their layout tags are cleared.
        lockIcon.setTag(null);
        title.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the data binding library can return it for that
        // view.
        view.setTag(R.id.dataBinding, this);
        // Schedules the first pass, which loads the lock drawable and binds the still-null model.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and reset under the lock, so a setModel call that arrives during this
        // pass sets bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String titleName = null;
        final TvChannelUiModel channelModel = model;
        // Mask 3 catches both a model change (1) and a full invalidate (2). For example, after
        // invalidateAll the flags are 2, and 2 & 3 = 2, so the model values are bound as well.
        final long dirtyFlags2 = 3L & dirtyFlags;
        boolean modelNotAvailable = false;
        if (dirtyFlags2 != 0L) {
            // With a null model, isAvailable is never read and modelNotAvailable stays false. The
            // XOR then turns it to true, so the lock shows and the title is set to null.
            if (channelModel != null) {
                modelNotAvailable = channelModel.isAvailable();
                titleName = channelModel.getTitle();
            }
            // Inverts availability: an available model gives false, which hides the lock.
            modelNotAvailable ^= true;
        }
        // The drawable does not depend on the model, so it loads only on a full invalidate (flag
        // 2) and not on every setModel.
        if ((dirtyFlags & 2L) != 0L) {
            final ImageView channelCardLockIcon = lockIcon;
            final int drawableId = R.drawable.ic_lock;
            final Context context = channelCardLockIcon.getContext();
            ViewBindingsKt.loadDrawable(channelCardLockIcon, AppCompatResources.getDrawable(context, drawableId));
        }
        if (dirtyFlags2 != 0L) {
            ViewBindingsKt.setVisible(lockIcon, modelNotAvailable);
            TextViewBindingAdapter.setText(title, titleName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no child bindings, so only this binding's own flags count.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks everything; the mask 3 in executeBindings makes it cover the model
            // bindings too.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered (the local field count is 0), so every id reports no
        // change.
        final boolean unchanged = false;
        boolean result = false;
        switch (localFieldId) {
            default:
                return result;
            case 0:
                result = unchanged;
                return result;
        }
    }

    @Override
    public void setModel(final TvChannelUiModel model) {
        // The field is assigned before the dirty bit is set, so the next executeBindings reads the
        // new model.
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding receive property id 1 for the model change.
        notifyPropertyChanged(1);
        requestRebind();
    }


}
