/*
 * Binds a ContentUiModel to a content card. setContent stores the model and sets dirty bit 0x2.
 * executeBindings later reads progress, the YouTube ID and availability from the model to drive
 * the lock icon, the progress bar, the play icon and the nested card info binding. Bit 0x4 comes
 * from invalidateAll and triggers a one-time lock drawable and outline clipping setup, while 0x1
 * records a change reported by the card info child. Flags are read and cleared under this object's
 * lock, and the card info child is invalidated, checked and executed together with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import androidx.appcompat.content.res.AppCompatResources;
import app.ui.helpers.ViewBindingsKt;
import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.view.ProgressView;

public class ContentCardBinding3 extends ContentCardBaseBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_IDS;

    static {
        // Six slots in all: the root is in 0, the play icon in 1, the progress view in 2, the lock
        // in 3, the included view_card_info binding in 4 and the image in 5.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(6);
        INCLUDED_LAYOUTS.setIncludes(0,
                new String[] {"view_card_info"},
                new int[] {4},
                new int[] { R.layout.view_card_info });
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.card_view_image, 5);
    }
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ContentCardBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    // Takes the views mapped once from the layout.
    private ContentCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means one observed field, the card info child, which
        // onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (ImageView) bindings[5]
                , (ProgressView) bindings[2]
                , (ContentCardBinding4) bindings[4]
                , (ImageView) bindings[1]
        );
        this.lockIv.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressView.setTag(null);
        if (this.cardInfo != null) {
            setContainedBinding(this.cardInfo);
        }
        this.playIv.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset in one locked step, so a setContent that arrives
            // during this pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float contentProgressPercent = 0.0F;
        String contentYoutubeId = null;
        final ContentUiModel content2 = content;
        // Nonzero when a new model was set (0x2) or after invalidateAll (0x4).
        long contentChanged = dirtyFlags & 0x6L;
        boolean lockIvVisible = false;
        boolean contentNotNull;
        boolean contentHasYoutubeId;

        if (contentChanged != 0) {
            contentNotNull = (content2) != (null);
            // 0x10 marks a present model and 0x8 an absent one. Only 0x10 is read afterwards, to
            // decide whether availability is read.
            if (contentChanged != 0) {
                if (contentNotNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (content2 != null) {
                contentProgressPercent = content2.getProgressPercent();
                contentYoutubeId = content2.getYoutubeId();
            }
            // The play icon shows only when the model has a YouTube ID; with a null model the ID
            // stays null and the icon hides.
            contentHasYoutubeId = contentYoutubeId != null;
        } else {
            contentHasYoutubeId = false;
            contentNotNull = false;
        }
        // The availability is only read when the content is set (flag 0x10)
        boolean contentNotAvailable = (dirtyFlags & 0x10L) != 0
                ? !(content2 != null ? content2.isContentAvailable() : false)
                : false;
        long bindFlags = dirtyFlags & 0x6L;
        // For example, a non-null model whose isContentAvailable returns false gives
        // contentNotAvailable true, so the lock is shown. With a null model the lock stays hidden.
        if (bindFlags != 0 && contentNotNull) {
            lockIvVisible = contentNotAvailable;
        }
        // 0x4 is set by invalidateAll: one-time setup of the lock icon and outline clipping
        if ((dirtyFlags & 0x4L) != 0) {
            ImageView view = lockIv;
            ImageViewBindingAdapter.setImageDrawable(view, AppCompatResources.getDrawable(view.getContext(), R.drawable.ic_lock));
            ViewBindingsKt.setClipToOutlineEnabled(this.rootLayout, true);
        }
        // All four updates run together whenever 0x2 or 0x4 is set. A null model sends progress 0,
        // a hidden play icon and a null card info model.
        if (bindFlags != 0) {
            ViewBindingsKt.setVisible(this.lockIv, lockIvVisible);
            ViewBindingsKt.setProgressValue(this.progressView, contentProgressPercent);
            this.cardInfo.setModel(content2);
            ViewBindingsKt.setVisible(this.playIv, contentHasYoutubeId);
        }
        // The child's bindings are always run, even when this card had nothing of its own to
        // update.
        executeBindingsOn(this.cardInfo);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0)
                return true;
        }
        // A dirty card info child keeps the whole card pending.
        if (cardInfo.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // All bits are replaced with 0x4. Because 0x4 falls inside the 0x6 mask, the next pass
            // does both the one-time setup and every model-dependent update.
            mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so it is refreshed within the same rebind.
        cardInfo.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the card info child binding.
                return onChangeCardInfo((ContentCardBinding4) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardInfo(ContentCardBinding4 CardInfo, int fieldId) {
        switch (fieldId) {
            // Field ID 0 sets bit 0x1 and returns true. That makes hasPendingBindings true until
            // the next executeBindings clears all bits.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setContent(ContentUiModel Content) {
        // The model is stored before the flag is set, so the pass that the flag triggers reads the
        // new value.
        this.content = Content;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers are notified of property ID 3 before the rebind is queued.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

}
