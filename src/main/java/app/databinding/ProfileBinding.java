/*
 * Declares a profile binding: container, image and name views held as final fields, a mutable
 * ProfileUiModel slot, and an abstract setProfile() for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.model.ui.ProfileUiModel;

public abstract class ProfileBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView nameView;
    public final ConstraintLayout profileContainer;
    public ProfileUiModel mProfile;

    /**
     * Takes the container first, then the image and the name; subclasses must keep this order even
     * though the fields are assigned in a different order.
     */
    public ProfileBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout profileContainer
        , ImageView imageView
        , TextView nameView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.nameView = nameView;
        this.profileContainer = profileContainer;
    }

    public abstract void setProfile(ProfileUiModel Profile);


}
