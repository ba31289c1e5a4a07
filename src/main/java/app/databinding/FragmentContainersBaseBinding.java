/*
 * Abstract binding base for a layout with a frame and two fragment containers. The constructor
 * takes those three views but keeps none of them as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainersBaseBinding extends ViewDataBinding {

    public FragmentContainersBaseBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout containerLayout, FragmentContainerView firstContainer, FragmentContainerView secondContainer) {
        super(bindingComponent, root, localFieldCount);
    }
}
