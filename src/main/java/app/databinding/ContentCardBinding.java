/*
 * Fills a content card from one ContentUiModel: title, subtitle, progress, a playlist count badge,
 * a lock icon and a status badge. setContent() stores the model, sets bit 0x1 and asks for a
 * rebind, while invalidateAll() sets 0x2. executeBindings() takes and clears the flags under the
 * lock, reads each value from the model once, and pushes the values to the views. The card spans
 * several root views, so roots[0] goes to the base class and every root gets tagged. The lock
 * drawable is loaded only on a full invalidation; text, visibility and badges update on either
 * bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.ui.helpers.ViewBindingsKt;
import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.view.ProgressView;

public class ContentCardBinding extends ContentBinding {

    /**
     * Views that have ids but no expressions, placed at fixed slots 10 and 11 so mapBindings can
     * put them in the 12-slot array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.poster_card_view_image, 10);
        sViewsWithIds.put(R.id.poster_card_logo_iv, 11);
    }
    // 0x1: content changed, 0x2: invalidate all, 0x4/0x8: content is null / not null
    public long mDirtyFlags = -1L;

    public ContentCardBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Maps all roots into 12 slots, placing the id-only views by sViewsWithIds; index 0 is the
        // root FrameLayout.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 12, null, sViewsWithIds));
    }

    private ContentCardBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] becomes the base root view. The slot order passed here must match the base
        // constructor's parameter order.
        super(bindingComponent, roots[0], 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[11]
                , (ConstraintLayout) bindings[4]
                , (ImageView) bindings[10]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (ProgressView) bindings[9]
                , (ImageView) bindings[1]
        );
        ((FrameLayout) bindings[0]).setTag(null);
        this.contentAdultLockIv.setTag(null);
        this.contentCardLayout.setTag(null);
        this.contentBadgeLayout.setTag(null);
        this.contentListBadgeTv.setTag(null);
        this.contentListStatus.setTag(null);
        this.contentListTitle.setTag(null);
        this.contentListBadge.setTag(null);
        this.contentProgress.setTag(null);
        this.contentRecordingIv.setTag(null);
        // Tags every root with this binding, not only roots[0], so a lookup from any of them finds
        // it.
        setRootTag(roots);
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses 0x2 because 0x1 is reserved for content changes. Both bits fall under the 0x3
            // mask in executeBindings().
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked step means a setContent() that races with this
            // pass either lands in this snapshot or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when content is null: progress 0, no playlist badge, null texts,
        // and a count of 0 that becomes "0".
        float contentContentProgressPercent = 0;
        boolean contentIsPlaylist = false;
        lv.lmt.straume.model.ui.ContentUiModel content = mContent;
        java.lang.String contentContentsCount = null;
        boolean contentNotContentAvailable = false;
        boolean contentAdultLockVisible = false;
        boolean contentYoutubeIdJavaLangObjectNull = false;
        int contentContentsCountInt = 0;
        boolean contentJavaLangObjectNull = false;
        java.lang.String contentTitle = null;
        java.lang.String contentSubtitle = null;
        java.lang.String contentYoutubeId = null;

        // Bit 0x1 (content set) or bit 0x2 (full invalidation) means every value taken from the
        // model is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                if (content != null) {
                    // read content.isPlaylist
                    contentIsPlaylist = content.isPlaylist();
                    // read content.youtubeId
                    contentYoutubeId = content.getYoutubeId();
                    // read content.contentsCount
                    contentContentsCountInt = content.getContentsCount();
                    // read content.title
                    contentTitle = content.getTitle();
                    // read content.progressPercent
                    contentContentProgressPercent = content.getProgressPercent();
                    // read content.subtitle
                    contentSubtitle = content.getSubtitle();
                }


                // read content != null
                contentJavaLangObjectNull = (content) != (null);
            // Records which branch the later check needs: 0x8 when content exists, 0x4 otherwise.
            // Only the local copy changes, so these bits never reach mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(contentJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read content.youtubeId != null
                contentYoutubeIdJavaLangObjectNull = (contentYoutubeId) != (null);


                // read String.valueOf(content.getContentsCount())
                contentContentsCount = java.lang.String.valueOf(contentContentsCountInt);
        }
        // isContentAvailable() is read only when content is non-null, which is what bit 0x8 marks.
        if ((dirtyFlags & 0x8L) != 0) {
                boolean contentContentAvailable = false;


                if (content != null) {
                    // read content.contentAvailable
                    contentContentAvailable = content.isContentAvailable();
                }
            // read !content.contentAvailable
            contentNotContentAvailable = !contentContentAvailable;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // read content != null ? !content.contentAvailable : false
                contentAdultLockVisible = ((contentJavaLangObjectNull) ? (contentNotContentAvailable) : (false));
        }
        // The lock drawable does not depend on the model, so it is loaded only on invalidateAll()
        // (0x2) and not on each setContent().
        if ((dirtyFlags & 0x2L) != 0) {

            ViewBindingsKt.loadDrawable(this.contentAdultLockIv, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.contentAdultLockIv.getContext(), R.drawable.ic_lock));
        }
        // The three badge helpers receive the whole model, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingsKt.setVisible(this.contentAdultLockIv, contentAdultLockVisible);
            ViewBindingsKt.setVisible(this.contentBadgeLayout, contentIsPlaylist);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentListBadgeTv, contentContentsCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentListStatus, contentSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentListTitle, contentTitle);
            ViewBindingsKt.applyBadgeColor(this.contentListBadge, content);
            ViewBindingsKt.applyBadgeText(this.contentListBadge, content);
            ViewBindingsKt.updateBadgeVisibility(this.contentListBadge, content);
            ViewBindingsKt.setProgressValue(this.contentProgress, contentContentProgressPercent);
            // contentRecordingIv is visible only when the model is non-null and returns a non-null
            // contentYoutubeId.
            ViewBindingsKt.setVisible(this.contentRecordingIv, contentYoutubeIdJavaLangObjectNull);
        }
    }

    @Override
    public void setContent(lv.lmt.straume.model.ui.ContentUiModel Content) {
        // The model is stored before the flag is set, so the next executeBindings() reads the new
        // value.
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's property-change listeners that the variable changed, then schedules
        // the rebind instead of running it here.
        notifyPropertyChanged(3);
        requestRebind();
    }
}
