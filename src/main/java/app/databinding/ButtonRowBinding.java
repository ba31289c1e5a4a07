/*
 * Abstract data binding for a row with a button, an image and a title text; the three views are
 * kept in final public fields, assigned once in the constructor, so callers reach them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBinding extends ViewDataBinding {

    public final Button button;

    public final ImageView imageView;

    public final TextView titleTv;

    public ButtonRowBinding(Object bindingComponent, View root, int localFieldCount,
                               Button button, TextView buttonTitle, ImageView logo, TextView titleTv) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.titleTv = buttonTitle;
        this.imageView = logo;
    }
}
