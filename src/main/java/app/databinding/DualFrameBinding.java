/*
 * Abstract data binding that exposes the top and bottom frame containers of one layout as final
 * fields, assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DualFrameBinding extends ViewDataBinding {

    public final FrameLayout bottomContainer;

    public final FrameLayout topContainer;

    public DualFrameBinding(Object bindingComponent, View root, int localFieldCount,
                               FrameLayout topContainer, FrameLayout bottomContainer) {
        super(bindingComponent, root, localFieldCount);
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
    }
}
