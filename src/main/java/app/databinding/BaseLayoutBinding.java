/*
 * Abstract data binding for a layout that exposes no views or variables: each of its three
 * constructors passes only the binding component, root view and local field count up to
 * ViewDataBinding, so subclasses get the standard binding behaviour and nothing more.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLayoutBinding extends ViewDataBinding {

    public BaseLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                ImageView divider, TextView title) {
        super(bindingComponent, root, localFieldCount);
    }
    public BaseLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                ScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
    }
    public BaseLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
