/*
 * Holds the views of a device row and a DeviceUI variable that a concrete subclass binds into them
 * through setDevice.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.model.ui.DeviceUI;

public abstract class DeviceBinding extends ViewDataBinding {
  public final TextView titleLabel;

  public final Button actionButton;

  public final ConstraintLayout rootLayout;

  /**
   * Filled from the constructor's deviceNameLabel argument, not from a parameter with a matching
   * name.
   */
  public final TextView deviceIdTv;

  public final TextView deviceTypeLabel;

  public final TextView statusLabel;

  public final TextView detailLabel;

  /**
   * The device to display; it is null until an implementation stores one.
   */
  public DeviceUI device;

  public static final int NO_VALUE = 0;

  public DeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleLabel, Button actionButton, ConstraintLayout rootLayout, TextView actionLabel,
      TextView deviceNameLabel, TextView descriptionLabel, TextView deviceTypeLabel,
      TextView deviceTypeNameLabel, TextView statusLabel, TextView detailLabel, View divider,
      View separatorDevice, View separatorDeviceType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.deviceIdTv = deviceNameLabel;
    this.deviceTypeLabel = deviceTypeLabel;
    this.statusLabel = statusLabel;
    this.detailLabel = detailLabel;
  }

  /**
   * Abstract, so each subclass defines how a device reaches the views.
   */
  public abstract void setDevice(DeviceUI device);
}
