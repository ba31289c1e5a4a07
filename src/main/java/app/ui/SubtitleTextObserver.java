/*
 * Puts each String consumed from a OneShot into the confirm panel's subtitleText view. Null
 * OneShots and null consumed values are skipped.
 */
package app.ui;

import androidx.lifecycle.Observer;
import app.databinding.ConfirmPanelBinding;
import app.util2.OneShot;

public final class SubtitleTextObserver<T> implements Observer {
    public final ConfirmPanelBinding binding;

    public SubtitleTextObserver(ConfirmPanelBinding confirmPanelBinding) {
        this.binding = confirmPanelBinding;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(Object obj) {
        OneShot oneShot = (OneShot) obj;
        if (oneShot != null) {
            Object consume = oneShot.consume();
            if (consume != null) {
                // The consumed value must be a String, or this cast throws ClassCastException.
                String str = (String) consume;
                this.binding.subtitleText.setText(str);
            }
        }
    }
}
