/*
 * Holds the continue, link and reject buttons and the banner's RelativeLayout, which a subclass
 * hands over once after mapping the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TveBannerBinding extends ViewDataBinding {
  public final Button continueButton;

  public final Button linkButton;

  public final Button rejectButton;

  public final RelativeLayout bannerLayout;

  /**
   * bannerLayout is the root layout; the implementation reads it from slot 0.
   */
  public TveBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonLayout, Button continueButton, TextView descriptionLabel, Button linkButton,
      Button rejectButton, RelativeLayout bannerLayout, TextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.linkButton = linkButton;
    this.rejectButton = rejectButton;
    this.bannerLayout = bannerLayout;
  }
}
