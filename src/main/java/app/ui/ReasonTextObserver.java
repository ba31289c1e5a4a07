/*
 * Writes each non-null String it observes into the confirm panel's reasonText. The value is used
 * directly, with no OneShot wrapper, and a null value leaves the text unchanged.
 */
package app.ui;

import androidx.lifecycle.Observer;
import app.databinding.ConfirmPanelBinding;

public final class ReasonTextObserver<T> implements Observer {
    public final ConfirmPanelBinding binding;

    public ReasonTextObserver(ConfirmPanelBinding confirmPanelBinding) {
        this.binding = confirmPanelBinding;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String str = (String) obj;
        if (str != null) {
            this.binding.reasonText.setText(str);
        }
    }
}
