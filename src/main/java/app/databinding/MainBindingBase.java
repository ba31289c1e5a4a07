/*
 * Abstract base that keeps a root ConstraintLayout, a loading FrameLayout and a
 * FragmentContainerView as final fields, set once in the constructor after ViewDataBinding is set
 * up.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class MainBindingBase extends ViewDataBinding {

    /**
     * The order is root, loading container, then fragment container, so MainBinding passes slots
     * 0, 2 and 1 in that order.
     */
    public MainBindingBase(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout mainRoot
            , FrameLayout mainLoadingContainer
            , FragmentContainerView mainNavFragment
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mainRoot = mainRoot;
        this.mainLoadingContainer = mainLoadingContainer;
        this.mainNavFragment = mainNavFragment;
    }

    // views
    public final ConstraintLayout mainRoot;
    public final FrameLayout mainLoadingContainer;
    public final FragmentContainerView mainNavFragment;

}
