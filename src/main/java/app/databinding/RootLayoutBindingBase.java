/*
 * Abstract base that keeps one ConstraintLayout, passed in by the subclass, as a final field after
 * ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBindingBase extends ViewDataBinding {

    public RootLayoutBindingBase(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    // views
    public final ConstraintLayout rootLayout;

}
