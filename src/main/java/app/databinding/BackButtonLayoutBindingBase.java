/*
 * Abstract base that only forwards the component, root view and local field count to
 * ViewDataBinding, and declares no views or variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BackButtonLayoutBindingBase extends ViewDataBinding {

    public BackButtonLayoutBindingBase(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

}
