/*
 * Abstract base giving subclasses a typed field for a layout's frame container, passed in through
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding2 extends ViewDataBinding
{
    public final FrameLayout frameContainer;
    public FrameContainerBinding2( Object obj, View root, int i,
    FrameLayout frameContainer )
    {
        super( obj, root, i );
        this.frameContainer = frameContainer;
    }
}
