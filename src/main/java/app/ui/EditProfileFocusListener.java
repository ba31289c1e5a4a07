/*
 * Reacts to focus changes in two ways chosen by kind; target's type must match it, since kind 0
 * casts it to ProfileEditBinding and any other kind to ProfileCardView.
 */
package app.ui;

import android.view.View;

import app.databinding.ProfileEditBinding;
import app.extension.ViewVisibilityKt;
import lv.lmt.straume.fragment.EditProfileFragment;
import lv.lmt.straume.view.ProfileCardView;
import kotlin.jvm.internal.Intrinsics;

public final class EditProfileFocusListener implements View.OnFocusChangeListener {

    public final int kind;

    public final Object target;

    public EditProfileFocusListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean z10) {
        switch (this.kind) {
            case 0:
                ProfileEditBinding profileEditBinding = (ProfileEditBinding) this.target;
                int i = EditProfileFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(profileEditBinding, "$this_with");
                View labelView = profileEditBinding.changeProfilePictureLabel;
                Intrinsics.checkNotNullExpressionValue(labelView, "changeProfilePictureLabelTv");
                // Gaining focus shows the change-picture label; losing it makes the label
                // invisible, so the layout does not shift.
                if (z10) {
                    ViewVisibilityKt.show(labelView);
                    return;
                } else {
                    labelView.setVisibility(View.INVISIBLE);
                    return;
                }
            default:
                // Focus handling for the card is left entirely to ProfileCardView.onFocusChanged.
                ProfileCardView.onFocusChanged((ProfileCardView) this.target, view, z10);
                return;
        }
    }

}
