/*
 * Abstract binding that keeps one FrameLayout, the container passed in by a subclass, as a public
 * final field after ViewDataBinding's own setup.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    public FrameContainerBaseBinding(final Object _bindingComponent,
                                     final View _root, final int _localFieldCount,
                                     final FrameLayout container) {

        super(_bindingComponent, _root, _localFieldCount);

        this.container = container;

    }

}
