/*
 * Declares the view fields of the profile edit screen and a ProfileUiModel variable that an
 * implementation binds into those views through setProfile. The views include the image, the name
 * input, the child checkbox and the back and save buttons. They are supplied once through the
 * constructor and are final, while the profile can be replaced at any time.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.model.ui.ProfileUiModel;

public abstract class ProfileEditBinding extends ViewDataBinding {
  public final TextView changeProfilePictureLabel;

  public final Button backButton;

  public final ConstraintLayout rootLayout;

  public final CheckBox isChildCheckBox;

  public final FrameLayout isChildContainer;

  public final FrameLayout profileImageFrame;

  public final ImageView profileImage;

  public final TextView isChildLabel;

  public final TextView nameLabel;

  public final EditText nameInput;

  public final Button saveButton;

  /**
   * The profile currently shown on screen; the implementation overwrites it on each setProfile
   * call and reads it once at the start of the next binding pass.
   */
  public ProfileUiModel profile;

  /**
   * Views arrive in the order the subclass's casts produce them. Swapping two arguments of the
   * same type, such as the back and save buttons, would compile but bind the wrong view.
   */
  public ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changeProfilePictureLabel, TextView chooseProfileLabel, Button backButton,
      ConstraintLayout rootLayout, CheckBox isChildCheckBox, FrameLayout isChildContainer,
      LinearLayout isChildLayout, ConstraintLayout profileImageContainer,
      FrameLayout profileImageFrame, ImageView profileImage, LinearLayout profileImageLayout,
      TextView isChildLabel, TextView nameLabel, LinearLayout profileNameLayout, EditText nameInput,
      Button saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeProfilePictureLabel = changeProfilePictureLabel;
    this.backButton = backButton;
    this.rootLayout = rootLayout;
    this.isChildCheckBox = isChildCheckBox;
    this.isChildContainer = isChildContainer;
    this.profileImageFrame = profileImageFrame;
    this.profileImage = profileImage;
    this.isChildLabel = isChildLabel;
    this.nameLabel = nameLabel;
    this.nameInput = nameInput;
    this.saveButton = saveButton;
  }

  public abstract void setProfile(ProfileUiModel profile);

  /** The profile picture (profile_image_iv). */
  public ImageView getProfileImageIv() {
    return profileImage;
  }
}
