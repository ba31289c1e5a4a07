/*
 * Abstract binding base whose only kept view is an image view, set once by the constructor as a
 * public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBaseBinding extends ViewDataBinding {

    public final ImageView imageIv;

    public ImageBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageIv) {
        super(bindingComponent, root, localFieldCount);
        this.imageIv = imageIv;
    }
}
