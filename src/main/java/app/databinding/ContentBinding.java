/*
 * Declares the content binding: ten views held as final fields, a mutable ContentUiModel slot, and
 * an abstract setContent() for subclasses. Subclasses build it by passing views in the
 * constructor's order, and after that the view fields cannot be reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.view.ProgressView;

public abstract class ContentBinding extends ViewDataBinding {
    public final ImageView posterCardViewImage;
    public final ConstraintLayout contentCardLayout;
    public final TextView contentListBadgeTv;
    public final ImageView contentRecordingIv;
    public final ImageView contentAdultLockIv;
    public final RelativeLayout contentBadgeLayout;
    public final ProgressView contentProgress;
    public final TextView contentListStatus;
    public final TextView contentListBadge;
    public final TextView contentListTitle;
    /**
     * Public, non-final and null until assigned. setContent() is abstract, so each subclass
     * decides how a new model is stored and applied to the views.
     */
    public ContentUiModel mContent;

    /**
     * Parameter order differs from the field order; callers must pass views in exactly this
     * sequence, including posterCardLogoIv second.
     */
    public ContentBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView contentAdultLockIv
        , ImageView posterCardLogoIv
        , ConstraintLayout contentCardLayout
        , ImageView posterCardViewImage
        , RelativeLayout contentBadgeLayout
        , TextView contentListTitle
        , TextView contentListStatus
        , TextView contentListBadgeTv
        , TextView contentListBadge
        , ProgressView contentProgress
        , ImageView contentRecordingIv
    ) {
        // Java requires super() to run first, so ViewDataBinding is set up with the root and field
        // count before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.posterCardViewImage = posterCardViewImage;
        this.contentCardLayout = contentCardLayout;
        this.contentListBadgeTv = contentListBadgeTv;
        this.contentRecordingIv = contentRecordingIv;
        this.contentAdultLockIv = contentAdultLockIv;
        this.contentBadgeLayout = contentBadgeLayout;
        this.contentProgress = contentProgress;
        this.contentListStatus = contentListStatus;
        this.contentListBadge = contentListBadge;
        this.contentListTitle = contentListTitle;
    }

    public abstract void setContent(ContentUiModel Content);


}
