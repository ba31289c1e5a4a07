/*
 * Abstract base binding that keeps one FrameLayout, containerFrame, as a final field; it is set
 * after ViewDataBinding stores the root and field count.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractFrameBinding extends ViewDataBinding {
    public final FrameLayout containerFrame;

    public AbstractFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout containerFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerFrame = containerFrame;
    }
}
