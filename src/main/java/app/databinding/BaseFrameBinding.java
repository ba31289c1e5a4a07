/*
 * Base holder for a binding whose layout exposes one frame layout, kept as container; subclasses
 * pass in the views they map.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final FrameLayout container;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseFrameBinding(
        Object bindingComponent,
        View root,
        int localFieldCount,
        TextView buttonTextTv,
        FrameLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
