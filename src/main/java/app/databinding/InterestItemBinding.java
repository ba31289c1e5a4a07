/*
 * Abstract binding for an interest item layout. It exposes the icon image and the LinearLayout
 * that holds the interest value. It also holds an item field for the InterestUiModel that each
 * concrete subclass binds through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.model.ui.InterestUiModel;

public abstract class InterestItemBinding extends ViewDataBinding  {

    public static final int NONE = 0;
    public InterestUiModel item;
    public final ImageView icon;
    public final LinearLayout container;

    public InterestItemBinding(final Object bindingComponent, final View view, final int localFieldCount, final ConstraintLayout rootLayout, final ImageView icon_image_view, final LinearLayout interest_value_ll) {
        super(bindingComponent, view, localFieldCount);
        icon = icon_image_view;
        container = interest_value_ll;
    }

    public abstract void setItem(final InterestUiModel item);



}
