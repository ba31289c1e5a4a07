/*
 * Base holder for a profile binding with a frame layout, a profile image and a name text view, all
 * set once by the subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileBindingBase2 extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final FrameLayout container;
    public final ImageView profileImage;

    public final TextView profileName;

    static {
        DEFAULT_VALUE = 0;
    }

    public ProfileBindingBase2(Object component, View root, int localFieldCount, FrameLayout container, ImageView profileImage, TextView profileName) {
        super(component, root, localFieldCount);
        this.container = container;
        this.profileImage = profileImage;
        this.profileName = profileName;
    }
}
