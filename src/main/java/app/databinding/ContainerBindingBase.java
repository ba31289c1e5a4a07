/*
 * Abstract base that holds one FrameLayout container view, set once in the constructor, on top of
 * the ViewDataBinding state built from the component, root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBindingBase extends ViewDataBinding {

    public ContainerBindingBase(Object bindingComponent, View root, int localFieldCount
            , FrameLayout containerFl
    ) {
        super(bindingComponent, root, localFieldCount);
        this.containerFl = containerFl;
    }

    // views
    public final FrameLayout containerFl;

}
