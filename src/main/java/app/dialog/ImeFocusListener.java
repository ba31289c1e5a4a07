/*
 * Focus listener for a text field in a dialog: gaining focus opens the soft keyboard for the
 * field, and losing it closes the keyboard and moves focus to the binding's submit button.
 */
package app.dialog;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.databinding.TextInputBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ImeFocusListener implements View.OnFocusChangeListener {
    public final InputMethodManager inputMethodManager;
    public final EditText editText;
    public final View view;
    public final TextInputBinding binding;

    public ImeFocusListener(InputMethodManager inputMethodManager, EditText editText, View view, TextInputBinding binding) {
        this.inputMethodManager = inputMethodManager;
        this.editText = editText;
        this.view = view;
        this.binding = binding;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        InputMethodManager imm = this.inputMethodManager;
        EditText editInput = this.editText;
        View dialog = this.view;
        TextInputBinding bind = this.binding;
        int defaultValue = ChannelTitleEditDialog.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(imm, "$imm");
        Intrinsics.checkNotNullParameter(editInput, "$this_with");
        Intrinsics.checkNotNullParameter(dialog, "$view");
        Intrinsics.checkNotNullParameter(bind, "$this_with$1");
        if (hasFocus) {
            imm.showSoftInput(editInput, 0);
        } else {
            // The window token comes from the dialog's view, not from the field that just lost
            // focus.
            imm.hideSoftInputFromWindow(dialog.getWindowToken(), 0);
            // Focus then goes to the submit button, so leaving the field lands on that button.
            bind.submitButton.requestFocus();
        }
    }
}
