/*
 * Abstract base that keeps a panel's icon, action button, and title and subtitle text views as
 * final fields for subclasses and callers. It passes the component, root and field count to
 * ViewDataBinding and holds no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonPanelBindingBase extends ViewDataBinding {

    /**
     * Subclasses must pass the mapped views in this parameter order.
     */
    public ButtonPanelBindingBase(Object bindingComponent, View root, int localFieldCount
            , LinearLayout buttonPanelLayout
            , ImageView iconIv
            , Button actionButton
            , TextView titleTv
            , TextView subtitleTv
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconIv = iconIv;
        this.actionButton = actionButton;
        this.titleTv = titleTv;
        this.subtitleTv = subtitleTv;
    }

    // views
    public final ImageView iconIv;
    public final Button actionButton;
    public final TextView titleTv;
    public final TextView subtitleTv;

}
