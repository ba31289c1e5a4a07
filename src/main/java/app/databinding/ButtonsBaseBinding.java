/*
 * Abstract binding base that keeps only the primary and secondary buttons of a layout as public
 * final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBaseBinding extends ViewDataBinding {

    public final Button primaryButton;
    public final Button secondaryButton;

    /**
     * The glow image and the two line text views are accepted here but not stored, so subclasses
     * cannot reach them through this class.
     */
    public ButtonsBaseBinding(Object bindingComponent, View root, int localFieldCount, Button primaryButton, Button secondaryButton, ImageView glowIv, TextView line1Tv, TextView line2Tv) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
