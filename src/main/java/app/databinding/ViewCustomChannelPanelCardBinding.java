/*
 * Declares the channel card binding type: final fields for the card's views, the model field
 * mModel that a subclass fills in setModel, and inflate helpers that build an instance from the
 * channel card layout. Constructor parameters are stored under other field names; for example,
 * thumbnail becomes channelCardThumbIv and root becomes arrowContainerRl.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.model.ui.TvChannelUiModel;

public abstract class ViewCustomChannelPanelCardBinding extends ViewDataBinding {

  public static final int DEFAULT_ID;
  /**
   * The subclass reads this in executeBindings, and it stays null until setModel is called.
   */
  public TvChannelUiModel mModel;
  @NonNull
  public final ImageView channelCardThumbIv;
  @NonNull
  public final ImageView logo;
  @NonNull
  public final CheckBox channelCheckbox;
  @NonNull
  public final TextView title;
  @NonNull
  public final RelativeLayout arrowContainerRl;

  static {
    DEFAULT_ID = 0;
  }

  public ViewCustomChannelPanelCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull RelativeLayout root, @NonNull FrameLayout container, @NonNull ImageView logo,
      @NonNull ImageView thumbnail, @NonNull CheckBox checkbox, @NonNull TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowContainerRl = root;
    this.channelCardThumbIv = thumbnail;
    this.logo = logo;
    this.channelCheckbox = checkbox;
    this.title = title;
  }

  public abstract void setModel(@Nullable TvChannelUiModel model);

    public static ViewCustomChannelPanelCardBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add the root view to
        // a hierarchy.
        return inflate(inflater, null, false);
    }

    public static ViewCustomChannelPanelCardBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal returns the binding created for this layout, using the default binding
        // component.
        return ViewDataBinding.inflateInternal(inflater, lv.lmt.straume.R.layout.view_custom_channel_panel_card, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
