/*
 * Holds the views of an empty-list placeholder and keeps two of them as fields: the root
 * constraint layout and the sync status icon. The title, description and description icon arrive
 * only as constructor arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class NoRecordsBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView syncStatusIcon;

  public NoRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView descriptionLabel, ImageView descriptionIcon,
      TextView titleLabel, ImageView syncStatusIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.syncStatusIcon = syncStatusIcon;
  }
}
