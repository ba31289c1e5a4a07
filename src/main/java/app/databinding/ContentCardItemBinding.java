/*
 * Pushes a ContentUiModel into the card's texts, lock icon and progress bar. setContent and
 * invalidateAll set bits in mDirtyFlags under the object lock and request a rebind;
 * executeBindings later takes and clears those bits in one step and updates only the views they
 * call for. Bit 1 means new content, bit 2 a full refresh, and bits 4 and 8 mark branches within a
 * single pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.ui.helpers.ViewBindingsKt;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.view.ProgressView;

public class ContentCardItemBinding extends ContentCardBinding2 {

    /**
     * Maps ids of views that carry no binding tag to their slot in the mapped array: the channel
     * image to 5 and the guideline to 6.
     */
    public static final SparseIntArray VIEW_IDS_TO_INDEX;

    public long mDirtyFlags;

    public ContentCardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 7-slot array from the view tree, finding bound views by tag and the
        // rest through VIEW_IDS_TO_INDEX.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS_TO_INDEX));
    }

    // Views are mapped once and handed over as an array.
    private ContentCardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[5], (TextView) bindings[3], (TextView) bindings[2], (ImageView) bindings[1], (Guideline) bindings[6], (ProgressView) bindings[4]);
        // All bits start set; invalidateAll below then narrows the flags to the full-refresh bit.
        this.mDirtyFlags = -1L;
        // cardChannelImage is found by id, so it has no binding tag to clear.
        this.cardTextTitle.setTag(null);
        this.cardTextSubtitle.setTag(null);
        this.lockIconIv.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressView.setTag(null);
        // Tagging the root lets DataBindingUtil find this binding from the view later.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    static {
        VIEW_IDS_TO_INDEX = new SparseIntArray();
        VIEW_IDS_TO_INDEX.put(lv.lmt.straume.R.id.card_channel_image, 5);
        VIEW_IDS_TO_INDEX.put(lv.lmt.straume.R.id.horizontal_center_guideline, 6);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setContent(ContentUiModel content) {
        this.content = content;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(3);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean include = false;
        ContentUiModel info = this.content;
        float progressValue = 0.0f;
        // Bit 1 or bit 2 means the content changed or everything is stale, so texts, lock
        // visibility and progress are recomputed.
        long j2 = j & 3L;
        boolean visible = true;
        String title = null;
        String subtitle = null;
        if (j2 != 0) {
            visible = info != null;
            if (j2 != 0) {
                if (visible) {
                    j |= 8L;
                } else {
                    j |= 4L;
                }
            }
            if (info != null) {
                title = info.getTitle();
                progressValue = info.getProgressPercent();
                subtitle = info.getSubtitle();
            }
        }
        // Bit 8 is only set for non-null content, and the lock shows when the content is not
        // available. Example: content present with isContentAvailable false gives include true, so
        // the lock icon is visible; null content leaves visible false and hides it, with null
        // texts and progress 0.
        if ((j & 8L) != 0L) {
            if (info != null) {
                include = info.isContentAvailable();
            }
            include = !include;
        }
        long j3 = j & 3L;
        if (j3 != 0L) {
            if (visible && include) {
                visible = true;
            } else {
                visible = false;
            }
        }
        if (j3 != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardTextTitle, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardTextSubtitle, subtitle);
            ViewBindingsKt.setVisible(this.lockIconIv, visible);
            ViewBindingsKt.setProgressValue(this.progressView, progressValue);
        }
        // The lock drawable is loaded only on a full refresh (bit 2), not after every setContent.
        if ((j & 2L) == 0L) {
            return;
        }
        ViewBindingsKt.loadDrawable(this.lockIconIv, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.lockIconIv.getContext(), R.drawable.ic_lock));
    }
}
