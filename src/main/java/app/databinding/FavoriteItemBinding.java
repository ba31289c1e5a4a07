/*
 * Keeps references to five views of a favorite item: a title, a description, an image and a button
 * layout with its label. A subclass constructor sets them once. No variable is declared, so any
 * text or image must be set on the views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FavoriteItemBinding extends ViewDataBinding {

    // views
    public final TextView descriptionTv;
    public final LinearLayout favoriteContentBtnLl;
    public final TextView favoriteContentBtnTv;

    public final ImageView favoriteContentIv;
    public final TextView titleTv;

    // bindings
    public FavoriteItemBinding(
            Object bindingComponent, View viewRoot,
            int localFieldCount, TextView descriptionTv,
            LinearLayout favoriteContentBtnLl, TextView favoriteContentBtnTv,
            ImageView favoriteContentIv, TextView descriptionTv1) {
        super(bindingComponent, viewRoot, localFieldCount);
        this.descriptionTv = descriptionTv;
        this.favoriteContentBtnLl = favoriteContentBtnLl;
        this.favoriteContentBtnTv = favoriteContentBtnTv;
        this.favoriteContentIv = favoriteContentIv;
        // The last parameter, descriptionTv1, is what ends up in titleTv.
        this.titleTv = descriptionTv1;
    }

}
