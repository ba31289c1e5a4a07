/*
 * Observer that writes one-shot strings into the title text of the confirmation panel binding it
 * was given.
 */
package app.ui;

import androidx.lifecycle.Observer;

import app.databinding.ConfirmPanelBinding;
import app.util2.OneShot;

/**
 * Updates text displayed in confirmation panel.
 */
public final class TextObserver<T> implements Observer {
  public final ConfirmPanelBinding binding;

  public TextObserver(ConfirmPanelBinding binding) {
    this.binding = binding;
  }

  @Override
  public void onChanged(Object obj) {
    OneShot oneShot = (OneShot) obj;
    if (oneShot != null) {
      // Only a non-null consumed value updates the title; otherwise the previous text stays.
      Object content = oneShot.consume();
      if (content != null) {
        String text = (String) content;
        binding.titleText.setText(text);
      }
    }
  }
}
