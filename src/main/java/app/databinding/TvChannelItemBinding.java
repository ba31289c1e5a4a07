/*
 * Abstract binding for a channel card that exposes the lock icon, thumbnail image and title text,
 * plus a model field. setModel is left to a concrete class such as ChannelCardBinding. The static
 * inflate methods build the view_channel_panel_card layout and return its binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.model.ui.TvChannelUiModel;

public abstract class TvChannelItemBinding extends ViewDataBinding  {

    public static final int NONE = 0;
    /**
     * Read by ChannelCardBinding.executeBindings; it is null until setModel is called.
     */
    public TvChannelUiModel model;
    public final ImageView lockIcon;
    public final ImageView channelCardThumbIv;
    public final TextView title;

    public TvChannelItemBinding(final Object bindingComponent, final View view, final int localFieldCount, final LinearLayout linearLayout, final ImageView channel_card_lock_icon, final ImageView channel_card_thumb_iv, final TextView channel_card_title_tv) {
        super(bindingComponent, view, localFieldCount);
        lockIcon = channel_card_lock_icon;
        channelCardThumbIv = channel_card_thumb_iv;
        title = channel_card_title_tv;
    }

    public abstract void setModel(final TvChannelUiModel model);

    public static TvChannelItemBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller adds the root view
        // itself.
        return inflate(inflater, null, false);
    }

    public static TvChannelItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the result type is inferred from this method's
        // return type.
        return ViewDataBinding.inflateInternal(inflater, lv.lmt.straume.R.layout.view_channel_panel_card, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
