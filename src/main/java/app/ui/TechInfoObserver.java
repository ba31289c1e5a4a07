/*
 * Observes one-shot text messages for a tech info panel and touches two bindings. It enables the
 * confirm button on the fragment's own binding and writes the text into the panel binding given at
 * construction.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.databinding.ConfirmPanelBinding;
import app.databinding.ConfirmPanelBindingBase;
import app.util2.OneShot;
import lv.lmt.straume.fragment.TechInfoDetailsFragment;

/**
 * Enables the confirm button and shows the received text.
 */
public final class TechInfoObserver<T> implements Observer {
  public final ConfirmPanelBinding binding;

  public final TechInfoDetailsFragment fragment;

  public TechInfoObserver(TechInfoDetailsFragment techInfoDetailsFragment, ConfirmPanelBinding confirmPanelBinding) {
    this.fragment = techInfoDetailsFragment;
    this.binding = confirmPanelBinding;
  }

  @Override
  public void onChanged(Object obj) {
    OneShot oneShot = (OneShot) obj;
    if (oneShot != null) {
      // Only a non-null value from consume is acted on; it is cast to String, so any other type
      // throws ClassCastException.
      Object content = oneShot.consume();
      if (content != null) {
        String message = (String) content;
        TechInfoDetailsFragment techInfoDetailsFragment = fragment;
        // If the fragment's binding was never set this throws, before either the button or the
        // text changes.
        ConfirmPanelBindingBase confirmPanelBinding = techInfoDetailsFragment.binding;
        if (confirmPanelBinding == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        confirmPanelBinding.confirmButton.setEnabled(true);
        binding.messageText.setText(message);
      }
    }
  }
}
