/*
 * Base for a page binding with two frame layouts and a title string; subclasses implement setTitle
 * to store the title and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentPageBindingBase extends ViewDataBinding {

    public final FrameLayout container;
    public final FrameLayout secondaryContainer;

    /**
     * Read by the implementation's executeBindings and passed on to the included page.
     */
    public String title;

    public FragmentPageBindingBase(Object bindingComponent, View root, final int localFieldCount, FrameLayout container, FrameLayout secondaryContainer) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.secondaryContainer = secondaryContainer;
    }

    public abstract void setTitle(String title);
}
