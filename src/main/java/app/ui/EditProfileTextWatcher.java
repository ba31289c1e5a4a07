/*
 * Re-evaluates unsaved profile edits on each keystroke; only onTextChanged acts, and the before
 * and after hooks are empty.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import lv.lmt.straume.fragment.EditProfileFragment;

public final class EditProfileTextWatcher implements TextWatcher {
    public final EditProfileFragment fragment;

    public EditProfileTextWatcher(EditProfileFragment editProfileFragment) {
        this.fragment = editProfileFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i10, int i11, int i12) {
        EditProfileFragment editProfileFragment = this.fragment;
        int i13 = EditProfileFragment.DEFAULT_FLAG;
        // hasUnsavedChanges is recomputed on every change rather than latched, so its latest
        // result is what reaches showUnsavedChangesDialog.
        editProfileFragment.showUnsavedChangesDialog(editProfileFragment.hasUnsavedChanges());
    }
}
