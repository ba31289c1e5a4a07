/*
 * Abstract base that holds a poster list's RecyclerView and the views of a cell: thumbnail, logo,
 * badge layout, play icon and caption. The constructor sets up ViewDataBinding first and then
 * stores the views it keeps as final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PosterListBindingBase extends ViewDataBinding {

    public PosterListBindingBase(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
            , ImageView thumbnailIv
            , ImageView logoIv
            , RelativeLayout badgeLayout
            , ImageView playIconIv
            , TextView captionTv
            , ConstraintLayout cellCsl
            , ImageView downloadIconIv
            , ImageView watchlistIconIv
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.thumbnailIv = thumbnailIv;
        this.logoIv = logoIv;
        this.badgeLayout = badgeLayout;
        this.playIconIv = playIconIv;
        this.captionTv = captionTv;
    }

    // views
    public final RecyclerView recyclerView;
    public final ImageView thumbnailIv;
    public final ImageView logoIv;
    public final RelativeLayout badgeLayout;
    public final ImageView playIconIv;
    public final TextView captionTv;

}
