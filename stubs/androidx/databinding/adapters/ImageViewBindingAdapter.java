/*
 * Stand-in for the androidx.databinding runtime (its adapters library), which isn't served here.
 * Written from the app's binding classes: what android:src="@{drawable}" on an ImageView does.
 */
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {

    private ImageViewBindingAdapter() {
    }

    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
