/*
 * Handles two clicks on the profile edit screen, picked by kind: kind 0 opens the image chooser
 * dialog, any other kind toggles the child checkbox.
 */
package app.ui;

import android.view.View;

import app.databinding.ProfileEditBinding;
import app.dialog.ChooseImageDialog;
import lv.lmt.straume.fragment.EditProfileFragment;
import kotlin.jvm.internal.Intrinsics;

public final class EditProfileClickListener implements View.OnClickListener {
    public final EditProfileFragment fragment;
    public final int kind;

    public EditProfileClickListener(EditProfileFragment editProfileFragment, int kind) {
        this.kind = kind;
        this.fragment = editProfileFragment;
    }

    @Override
    public final void onClick(View view) {
        EditProfileFragment editProfileFragment = this.fragment;
        int options = EditProfileFragment.DEFAULT_FLAG;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
                // The dialog is shown on the activity's fragment manager with an empty tag.
                new ChooseImageDialog().show(editProfileFragment.requireActivity().getSupportFragmentManager(), "");
                return;
            default:
                Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
                ProfileEditBinding profileEditBinding = editProfileFragment.binding;
                if (profileEditBinding != null) {
                    // The checkbox is toggled before hasUnsavedChanges runs so the check sees the
                    // new state.
                    profileEditBinding.isChildCheckBox.toggle();
                    editProfileFragment.showUnsavedChangesDialog(editProfileFragment.hasUnsavedChanges());
                    return;
                } else {
                    // Reached when the fragment's binding field is unset; the checkbox is left
                    // alone.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }

}
