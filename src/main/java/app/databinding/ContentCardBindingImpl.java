/*
 * Binds one ContentUiModel to a content card. setModel stores the model and raises a bit, and
 * executeBindings takes and clears the shared mDirtyFlags under the lock, derives each shown value
 * and writes it into the views. Either source bit leads to a full write of every view, and extra
 * bits kept only in a local copy steer how the title is chosen. The constructor maps nine slots,
 * clears the bound views' tags, registers the binding on the root and calls invalidateAll, so the
 * first pass runs even with no model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.ContentUiModel;

public class ContentCardBindingImpl extends ContentCardBinding4 {

    /**
     * Only slots 7 and 8 are listed by id; slots 0 to 6 are filled by mapBindings without this
     * table.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * -1 marks every bit dirty until invalidateAll in the constructor sets it to 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view_content_info_ll, 7);
        sViewsWithIds.put(R.id.card_view_count_image, 8);
    }

    // bindings
    public ContentCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View viewRoot) {
        // 0x9 slots, indexes 0 through 8.
        this(bindingComponent, viewRoot,
                ViewDataBinding.mapBindings(bindingComponent, viewRoot, 0x9, null, sViewsWithIds));
    }

    private ContentCardBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, View viewRoot,
            Object[] bindings) {
        // Slot 0 is the ConstraintLayout root, passed as containerCl; slot 1 becomes the title,
        // slot 2 the subtitle and slot 4 the watermark image.
        super(bindingComponent, viewRoot, 0, (TextView) bindings[3]
                , (LinearLayout) bindings[7], (ImageView) bindings[8]
                , (ConstraintLayout) bindings[0], (RelativeLayout) bindings[5]
                , (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[1]
                , (ImageView) bindings[4]);
        // Each bound view's tag is cleared once the view sits in a field.
        badgeTv.setTag(null);
        containerCl.setTag(null);
        playlistBadgeRl.setTag(null);
        countTv.setTag(null);
        subtitleTv.setTag(null);
        titleTv.setTag(null);
        watermarkIv.setTag(null);
        viewRoot.setTag(R.id.dataBinding, this);
        // Sets 0x2, so the first pass writes every view even before setModel is called.
        invalidateAll();
    }

    /**
     * Flag bits: 0x1 comes from setModel and 0x2 from invalidateAll(). 0x4/0x8 mark non-EPG/EPG items and
     * 0x10/0x20 mark title present/missing; these are set only in the local copy to steer the
     * steps below.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed in one locked step, so a setModel that lands during the
        // pass raises a bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once here; a setModel during this pass does not change the values
        // written below.
        ContentUiModel content = this.mContent;
        // Either source bit (model set or invalidateAll) means all derived values are recomputed.
        long contentDirty = dirtyFlags & 0x3L;
        String watermarkUrl;
        boolean isPlaylist;
        boolean isEpgItem;
        String contentsCountText;

        if (contentDirty != 0) {
            int contentsCount;
            String type;
            // A null model yields no watermark, no playlist badge, a count of 0 and no type.
            if (content != null) {
                watermarkUrl = content.getTvPackWatermarkUrl();
                isPlaylist = content.isPlaylist();
                contentsCount = content.getContentsCount();
                type = content.getType();
            } else {
                type = null;
                watermarkUrl = null;
                isPlaylist = false;
                contentsCount = 0;
            }
            // A model with 12 contents gives "12"; a null model gives "0".
            contentsCountText = String.valueOf(contentsCount);
            // Putting the literal first makes a null type count as not an EPG item without a null
            // check.
            isEpgItem = "EpgItem".equals(type);
            if (contentDirty != 0) {
                // Picks 0x8 for EPG items and 0x4 for others; only 0x8 makes the title be read in
                // the next block.
                if (isEpgItem) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        } else {
            contentsCountText = null;
            watermarkUrl = null;
            isEpgItem = false;
            isPlaylist = false;
        }

        String title;
        boolean titleMissing;
        // The title is read here only for EPG items, to learn whether it is missing.
        if ((dirtyFlags & 0x8L) != 0) {
            if (content != null) {
                title = content.getTitle();
            } else {
                title = null;
            }
            titleMissing = title == null;
        } else {
            title = null;
            titleMissing = false;
        }
        long titleDirty = dirtyFlags & 0x3L;
        // 0x20 is set for an EPG item with no title, and 0x10 for every other case.
        if (titleDirty != 0) {
            // only EPG items fall back to the "not available" title
            if (!isEpgItem) {
                titleMissing = false;
            }
            if (titleDirty != 0) {
                if (titleMissing) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            titleMissing = false;
        }
        // With 0x10 set the real title is read, which also covers non-EPG items whose title was
        // skipped above.
        if ((dirtyFlags & 0x10L) != 0 && content != null) {
            title = content.getTitle();
        }
        long bindDirty = dirtyFlags & 0x3L;
        // For example, an EPG item with a null title sets 0x8 then 0x20 and shows the
        // not-available string, while a movie with a null title sets 0x4 then 0x10 and the title
        // view gets null.
        if (bindDirty != 0) {
            if (titleMissing) {
                title = titleTv.getResources().getString(R.string.epg_card_item_not_available);
            }
        } else {
            // With neither source bit set nothing below is written, so the title is not used.
            title = null;
        }

        if (bindDirty != 0) {
            // The badge helpers receive the model even when it is null.
            app.ui.helpers.ViewBindingsKt.applyBadgeColor(this.badgeTv, content);
            app.ui.helpers.ViewBindingsKt.applyBadgeText(this.badgeTv, content);
            app.ui.helpers.ViewBindingsKt.updateBadgeVisibility(this.badgeTv, content);
            // The playlist badge is false, so it is hidden, when the model is null.
            app.ui.helpers.ViewBindingsKt.setVisible(this.playlistBadgeRl, isPlaylist);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countTv, contentsCountText);
            // With a null model the subtitle view keeps whatever it showed before.
            if (content != null) {
                boolean showSubtitle;
                // YouTube and Playlist items never show a subtitle; others show it only when it is
                // non-empty, so a movie with subtitle "S1" shows it and one with "" hides it.
                if (!kotlin.collections.CollectionsKt.listOf(new String[]{"YouTube", "Playlist"}).contains(content.getType())) {
                    String subtitle = content.getSubtitle();
                    showSubtitle = subtitle != null && subtitle.length() != 0;
                } else {
                    showSubtitle = false;
                }
                // The text is set even when the view is then hidden.
                this.subtitleTv.setText(content.getSubtitle());
                app.extension.ViewVisibilityKt.setVisible(this.subtitleTv, showSubtitle);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, title);
            // A null or empty watermark URL hides the image; otherwise it is shown and loaded with
            // the three optional arguments left null.
            if (watermarkUrl == null || watermarkUrl.length() == 0) {
                app.extension.ViewVisibilityKt.hide(this.watermarkIv);
            } else {
                app.extension.ViewVisibilityKt.show(this.watermarkIv);
                app.ui.helpers.ViewBindingsKt.loadImage(this.watermarkIv, watermarkUrl, null, null, null);
            }
        }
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

    /**
     * 0x2 forces a full pass on the first executeBindings() after construction.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(ContentUiModel content) {
        // The model is written before the flag, so the pass that sees 0x1 also sees the new model.
        mContent = content;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding are told that property 3 changed.
        notifyPropertyChanged(3);
        requestRebind();
    }
}
