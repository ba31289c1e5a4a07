/*
 * Abstract base for a data binding over a layout with an action button, two text views and a
 * ConstraintLayout root. The constructor hands the root and field count to ViewDataBinding, then
 * fills the final view fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractActionBinding extends ViewDataBinding {
    public final Button actionButton;
    public final TextView dialogInfoTv;
    public final TextView subtitleText;
    public final ConstraintLayout rootLayout;

    public AbstractActionBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, TextView titleText, TextView subtitleText, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        // The titleText argument is stored as dialogInfoTv.
        this.dialogInfoTv = titleText;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
    }
}
