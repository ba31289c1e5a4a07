/*
 * Abstract binding base for a vertical channel list layout, holding its icon, channel grid and
 * title views. Static inflate helpers build the binding from the view_vertical_custom_channel_list
 * layout through the library's default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.view.CustomChannelListVerticalGridView;

public abstract class ChannelListBaseBinding extends ViewDataBinding {
    public static final int defaultId = 0;
    public final ImageView iconView;
    public final CustomChannelListVerticalGridView channelGrid;
    public final TextView titleView;

    public ChannelListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView iconView, CustomChannelListVerticalGridView channelGrid, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.channelGrid = channelGrid;
        this.titleView = titleView;
    }

    public static ChannelListBaseBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add the returned binding's
        // root view to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static ChannelListBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, lv.lmt.straume.R.layout.view_vertical_custom_channel_list, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
