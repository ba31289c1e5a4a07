/*
 * Shows a consent row's read-terms button while focus is on the row or the button, and hides it
 * once focus leaves that pair.
 */
package app.ui2;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;

import app.databinding.ConsentItemBaseBinding;
import app.extension.ViewVisibilityKt;
import kotlin.jvm.internal.Intrinsics;

public final class TermsButtonFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final ConsentItemBaseBinding binding;

    @Override
    public final void onGlobalFocusChanged(View oldFocus, View newFocus) {
        ConsentItemBaseBinding binding = this.binding;
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        // Focus moving between the row and its button matches neither test, so the button stays;
        // moving from the row to another row hides it. Moves between other rows involve neither
        // view and leave this button alone.
        if (Intrinsics.areEqual(oldFocus, binding.consentLayout) && !Intrinsics.areEqual(newFocus, binding.readTermsButton) || Intrinsics.areEqual(oldFocus, binding.readTermsButton) && !Intrinsics.areEqual(newFocus, binding.consentLayout)) {
            Button button = binding.readTermsButton;
            Intrinsics.checkNotNullExpressionValue(button, "readTermsBtn");
            ViewVisibilityKt.hide(button);
        }

        // Runs after the hide check, so a move onto the row always ends with the button shown.
        if (Intrinsics.areEqual(newFocus, binding.consentLayout)) {
            Button button = binding.readTermsButton;
            Intrinsics.checkNotNullExpressionValue(button, "readTermsBtn");
            ViewVisibilityKt.show(button);
        }

    }

    public TermsButtonFocusListener(ConsentItemBaseBinding binding) {
        this.binding = binding;
    }
}
