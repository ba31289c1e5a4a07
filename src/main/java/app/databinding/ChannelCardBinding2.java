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

/**
 * Base for the channel card. mModel is written by setModel and read during executeBindings.
 */
public abstract class ChannelCardBinding2 extends ViewDataBinding {

  public static final int DEFAULT_ID;
  /**
   * May be null. The implementation then binds no title and shows the lock.
   */
  public TvChannelUiModel mModel;
  @NonNull
  public final ImageView thumbnail;
  @NonNull
  public final ImageView logo;
  @NonNull
  public final CheckBox checkbox;
  @NonNull
  public final TextView title;
  @NonNull
  public final RelativeLayout root;

  static {
    DEFAULT_ID = 0;
  }

  public ChannelCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull RelativeLayout root, @NonNull FrameLayout container, @NonNull ImageView logo,
      @NonNull ImageView thumbnail, @NonNull CheckBox checkbox, @NonNull TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.thumbnail = thumbnail;
    this.logo = logo;
    this.checkbox = checkbox;
    this.title = title;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. Null is accepted.
   */
  public abstract void setModel(@Nullable TvChannelUiModel model);

}
