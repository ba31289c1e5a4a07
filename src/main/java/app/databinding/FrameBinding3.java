/*
 * Abstract base binding that exposes the layout's FrameLayout as container and passes the binding
 * component, root view and local field count up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding3 extends ViewDataBinding  {

    public final FrameLayout container;

    public FrameBinding3(final Object bindingComponent, final View view, final int localFieldCount, final FrameLayout container) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
    }


}
