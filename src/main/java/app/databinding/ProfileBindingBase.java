/*
 * Abstract base for a profile tile that keeps its edit label, image frame, image and name views
 * and the current profile model. Subclasses implement setProfile(); ProfileBinding2 stores the
 * model there, flags it and schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.model.ui.ProfileUiModel;

public abstract class ProfileBindingBase extends ViewDataBinding {

    public static final int PROFILE_ROOT_INDEX;
    static {
        PROFILE_ROOT_INDEX = 0;
    }

    public ProfileBindingBase(Object bindingComponent, View root, int localFieldCount
        , TextView editLabelTv
    , FrameLayout profileImageFl
    , ImageView profileImageIv
    , TextView nameTv
) {
    super(bindingComponent, root, localFieldCount);
    this.editLabelTv = editLabelTv;
    this.profileImageFl = profileImageFl;
    this.profileImageIv = profileImageIv;
    this.nameTv = nameTv;
}

    // views
    public final TextView editLabelTv;
    public final FrameLayout profileImageFl;
    public final ImageView profileImageIv;
    public final TextView nameTv;
    // variables
    public lv.lmt.straume.model.ui.ProfileUiModel profile;

    public abstract void setProfile(lv.lmt.straume.model.ui.ProfileUiModel Profile); 
}
