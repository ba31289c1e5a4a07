/*
 * Holds references to the views of a countdown item. These are the circular countdown view, an
 * icon, two content layouts, the title, time and description labels, and an action row with
 * primary and secondary buttons.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.view.CircleCountdownView;

public abstract class CountdownBinding2 extends ViewDataBinding {
  public final CircleCountdownView countdownView;

  public final ImageView icon;

  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  public final TextView titleLabel;

  public final Button primaryButton;

  public final LinearLayout actionLayout;

  public final Button secondaryButton;

  public final TextView timeLabel;

  public final TextView descriptionLabel;

  /**
   * The argument order must match the order in which a subclass passes its mapped views. Swapping
   * two arguments of the same type, such as the two buttons or two labels, would still compile but
   * would store the wrong view in a field.
   */
  public CountdownBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CircleCountdownView countdownView, ImageView icon, FrameLayout progressFrame,
      ImageView cornerIcon, LinearLayout firstLayout, ImageView checkIcon, TextView subtitleLabel,
      TextView footerLabel, TextView statusLabel, LinearLayout secondLayout, ImageView arrowIcon,
      TextView titleLabel, Button primaryButton, LinearLayout actionLayout, Button secondaryButton,
      TextView timeLabel, TextView descriptionLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownView = countdownView;
    this.icon = icon;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.titleLabel = titleLabel;
    this.primaryButton = primaryButton;
    this.actionLayout = actionLayout;
    this.secondaryButton = secondaryButton;
    this.timeLabel = timeLabel;
    this.descriptionLabel = descriptionLabel;
  }
}
