/*
 * Declares the fields of a content card binding: the bound ContentUiModel and seven views that a
 * subclass fills. Subclasses supply the views through the constructor and implement setModel to
 * store the model and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.model.ui.ContentUiModel;

public abstract class ContentCardBinding4 extends ViewDataBinding {

    // fields
    public ContentUiModel mContent;

    // views
    public final TextView badgeTv;
    public final ConstraintLayout containerCl;
    public final TextView countTv;
    public final RelativeLayout playlistBadgeRl;
    public final TextView subtitleTv;
    public final TextView titleTv;

    public final ImageView watermarkIv;

    // bindings
    public ContentCardBinding4(
            Object bindingComponent, View viewRoot,
            int localFieldCount, TextView badgeTv,
            LinearLayout cardViewContentInfoLl, ImageView cardViewCountImage,
            ConstraintLayout containerCl, RelativeLayout playlistBadgeRl,
            TextView countTv, TextView subtitleTv, TextView titleTv,
            ImageView watermarkIv) {
        // Only seven of the nine view arguments are stored as fields.
        super(bindingComponent, viewRoot, localFieldCount);
        this.badgeTv = badgeTv;
        this.containerCl = containerCl;
        this.playlistBadgeRl = playlistBadgeRl;
        this.countTv = countTv;
        this.subtitleTv = subtitleTv;
        this.titleTv = titleTv;
        this.watermarkIv = watermarkIv;
    }

    /**
     * Implementations store the model and raise a dirty bit so the next binding pass rereads it.
     */
    public abstract void setModel(ContentUiModel content);

}
