/*
 * Holds the root ConstraintLayout and the loading FrameLayout of a bound container layout as final
 * fields. They are assigned once in the constructor, which takes a FragmentContainerView as its
 * third view parameter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class ContainerBinding extends ViewDataBinding {
    public final ConstraintLayout containerLayout;
    public final FrameLayout loadingContainer;

    public ContainerBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout containerLayout
        , FrameLayout loadingContainer
        , FragmentContainerView loginNavFragment
    ) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.loadingContainer = loadingContainer;
    }


}
