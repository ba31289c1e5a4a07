/*
 * Wraps a single ImageView that a subclass passes in once; the base ViewDataBinding holds the root
 * and the local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {
    public final ImageView imageView;

    // bindings
    public ImageBinding(
            Object bindingComponent, View viewRoot1,
            int localFieldCount, ImageView imageView
    ) {
        super(bindingComponent, viewRoot1, localFieldCount);
        this.imageView = imageView;
    }

    public static final int NO_ID = 0;
}
