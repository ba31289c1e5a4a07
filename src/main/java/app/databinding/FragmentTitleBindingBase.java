/*
 * Base for a title binding over one frame layout; it keeps the title string, and subclasses
 * implement setTitle to store it and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentTitleBindingBase extends ViewDataBinding {

    public final FrameLayout container;

    public String title;

    public FragmentTitleBindingBase(Object bindingComponent, View root, int localFieldCount, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

    public abstract void setTitle(String title);
}
