/*
 * Shows the is-child label while the bound control holds focus and makes it invisible when focus
 * leaves.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import app.databinding.ProfileEditBinding;
import app.extension.ViewVisibilityKt;
import lv.lmt.straume.fragment.EditProfileFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileChildLabelFocusListener implements View.OnFocusChangeListener {
    public final ProfileEditBinding binding;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ProfileEditBinding profileEditBinding = this.binding;
        int i10 = EditProfileFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(profileEditBinding, "$this_with");
        TextView textView = profileEditBinding.isChildLabel;
        Intrinsics.checkNotNullExpressionValue(textView, "profileIsChildLabelTv");
        if (hasFocus) {
            ViewVisibilityKt.show(textView);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so neighbouring views do not
            // move as focus changes.
            ViewVisibilityKt.makeInvisible(textView);
        }
    }

    /**
     * The binding is fixed at construction and must not be null, as onFocusChange checks it on
     * every call.
     */
    public ProfileChildLabelFocusListener(ProfileEditBinding profileEditBinding) {
        this.binding = profileEditBinding;
    }
}
