/*
 * Abstract base that keeps a title and a description text view as final fields. Its constructor
 * takes the description view first.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleDescriptionBindingBase extends ViewDataBinding {

    public TitleDescriptionBindingBase(Object bindingComponent, View root, int localFieldCount
            , TextView descriptionTv
            , TextView titleTv
    ) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionTv = descriptionTv;
        this.titleTv = titleTv;
    }

    // views
    public final TextView descriptionTv;
    public final TextView titleTv;

}
