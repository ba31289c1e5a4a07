/*
 * Holds the button, progress bar and title text views of one layout as final fields. The subclass
 * constructor receives them already found and passes the base binding state to the library base.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonProgressBinding extends ViewDataBinding {
  @NonNull
  public final Button button;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView titleText;

  public ButtonProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull Button button, @NonNull ProgressBar progressBar, @NonNull TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.progressBar = progressBar;
    this.titleText = titleText;
  }
}
