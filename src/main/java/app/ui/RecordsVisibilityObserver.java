/*
 * Observer for a records layout's visibility that reads the fragment's binding on each change. A
 * null value is ignored, and a missing binding throws UninitializedPropertyAccessException.
 */
package app.ui;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.databinding.NoRecordsBinding;
import app.extension.ViewVisibilityKt;
import lv.lmt.straume.fragment.RecordsCategoryFragment;

/**
 * Fades the layout in when the value becomes true and it is not yet visible, hides it when false.
 */
public final class RecordsVisibilityObserver implements Observer {
  public final RecordsCategoryFragment fragment;

  public RecordsVisibilityObserver(RecordsCategoryFragment receiver) {
    this.fragment = receiver;
  }

  @Override
  public final void onChanged(Object it) {
    if (it != null) {
      NoRecordsBinding it1 = fragment.binding;
      if (it1 == null) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      ConstraintLayout root = it1.rootLayout;
      // The fade-in starts at alpha 0 and reaches 1 over 250 ms. A true value while the layout is
      // already visible changes nothing, so repeated true emissions do not restart the fade.
      if (((Boolean) it).booleanValue()) {
        boolean isVisible = root.getVisibility() == View.VISIBLE;
        if (!isVisible) {
          root.setAlpha(0.0f);
          ViewVisibilityKt.show(root);
          root.animate().alpha(1.0f).setDuration(250L);
          return;
        }
      }
      // Only an explicit false hides the layout; a true value that reaches this point falls
      // through with no effect.
      if (!((Boolean) it).booleanValue()) {
        ViewVisibilityKt.hide(root);
        return;
      }
    }
  }
}
