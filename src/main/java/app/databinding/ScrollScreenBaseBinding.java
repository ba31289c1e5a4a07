/*
 * Abstract binding for a scrolling screen with a back button include. It keeps the back button
 * binding, content layout, title and description as public final fields, set from the views a
 * subclass locates.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollScreenBaseBinding extends ViewDataBinding {

    /**
     * A child binding, not a view; subclasses hand over the binding created for the included
     * layout.
     */
    @NonNull
    public final AbstractBackButtonBinding backButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView titleText;

    public ScrollScreenBaseBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                   final AbstractBackButtonBinding backButton, final LinearLayout contentLayout,
                                   final ScrollView scrollView, final TextView titleText,
                                   final TextView descriptionText) {

        super(_bindingComponent, _root, _localFieldCount);

        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;

    }

}
