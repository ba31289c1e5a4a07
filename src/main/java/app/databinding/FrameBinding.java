package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;

    /**
     * Holds a single FrameLayout, set once here.
     */
    public FrameBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout frameContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameContainer = frameContainer;
    }


}
