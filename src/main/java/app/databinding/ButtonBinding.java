/*
 * Holds the layout's button and title text view as final fields. Subclasses set them once through
 * the constructor, after ViewDataBinding has been set up with the root view and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {
    public final Button actionButton;
    public final TextView titleText;

    public ButtonBinding(Object bindingComponent, View root, int localFieldCount
        , Button actionButton
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
    }


}
