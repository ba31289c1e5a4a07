/*
 * Base binding for a layout built on one FrameLayout; it forwards the root and the local field
 * count to ViewDataBinding and stores no view reference.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleFrameBinding extends ViewDataBinding {

    // bindings
    public SimpleFrameBinding(
            Object bindingComponent, View viewRoot,
            int localFieldCount, FrameLayout frameLayout) {
        super(bindingComponent, viewRoot, localFieldCount);
    }

}
