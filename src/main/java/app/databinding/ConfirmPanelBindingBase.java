/*
 * Base holder for a binding that exposes a confirm button, its panel layout and a nested
 * ConfirmPanelBinding; the constructor only stores the three references handed over by the
 * subclass that maps the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConfirmPanelBindingBase extends ViewDataBinding {

    public final Button confirmButton;
    public final ConstraintLayout panel;
    public final ConfirmPanelBinding promptPanel;

    public ConfirmPanelBindingBase(Object component, View root, int localFieldCount, Button confirmButton, ConstraintLayout panel, ConfirmPanelBinding promptPanel) {
        super(component, root, localFieldCount);
        this.confirmButton = confirmButton;
        this.panel = panel;
        this.promptPanel = promptPanel;
    }
}
