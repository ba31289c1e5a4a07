package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.view.ProgressView;

/**
 * View references are final and set once in the constructor; mContent is the only mutable field.
 */
public abstract class ContentBinding extends ViewDataBinding {
    public final ImageView badgeView;
    public final ConstraintLayout contentContainer;
    public final TextView durationText;
    public final ImageView iconView;
    public final ImageView posterView;
    public final RelativeLayout progressContainer;
    public final ProgressView progressView;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;
    public ContentUiModel mContent;

    /**
     * Parameter order differs from the field order; callers must pass views in exactly this
     * sequence, including backgroundView second.
     */
    public ContentBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView posterView
        , ImageView backgroundView
        , ConstraintLayout contentContainer
        , ImageView badgeView
        , RelativeLayout progressContainer
        , TextView titleText
        , TextView subtitleText
        , TextView durationText
        , TextView timeText
        , ProgressView progressView
        , ImageView iconView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.badgeView = badgeView;
        this.contentContainer = contentContainer;
        this.durationText = durationText;
        this.iconView = iconView;
        this.posterView = posterView;
        this.progressContainer = progressContainer;
        this.progressView = progressView;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    public abstract void setContent(ContentUiModel Content);


}
