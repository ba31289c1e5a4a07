/*
 * Abstract base that keeps a text view, its ConstraintLayout container and a String variable, with
 * setText() declared for subclasses to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextBindingBase extends ViewDataBinding {

    public TextBindingBase(Object bindingComponent, View root, int localFieldCount
            , TextView textTv
            , ConstraintLayout containerLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textTv = textTv;
        this.containerLayout = containerLayout;
    }

    // views
    public final ConstraintLayout containerLayout;
    public final TextView textTv;
    // variables
    public java.lang.String text;

    public abstract void setText(java.lang.String Text); 
}
