/*
 * Base holder for the login screen's container, logo image and two login buttons, each set once
 * from the subclass's constructor; the getter returns the same logo view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LoginButtonsBindingBase extends ViewDataBinding {

    public final Button facebookLoginButton;
    public final Button googleLoginButton;
    public final LinearLayout buttonContainer;
    public final ImageView logoImage;

    /**
     * Called by the subclass with views already cast from the mapped slots; only the first three
     * arguments go to ViewDataBinding.
     */
    public LoginButtonsBindingBase(
        Object component,
        View root,
        int localFieldCount,
        Button emailLoginButton,
        Button facebookLoginButton,
        Button googleLoginButton,
        LinearLayout buttonContainer,
        Button registerButton,
        ImageView logoImage
    ) {
        super(component, root, localFieldCount);
        this.facebookLoginButton = facebookLoginButton;
        this.googleLoginButton = googleLoginButton;
        this.buttonContainer = buttonContainer;
        this.logoImage = logoImage;
    }

    /** The logo at the top of the login screen (straume_logo_iv). */
    public ImageView getStraumeLogoIv() {
        return logoImage;
    }
}
