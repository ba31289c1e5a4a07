/*
 * Gives field access to the icon and label views of a linear layout found by a subclass.
 * DEFAULT_ID is set to 0 once, when the class loads.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearTextImageBinding extends ViewDataBinding {
  public static final int DEFAULT_ID;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView label;

  static {
    DEFAULT_ID = 0;
  }

  public LinearTextImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull LinearLayout root, @NonNull ImageView icon, @NonNull TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }
}
