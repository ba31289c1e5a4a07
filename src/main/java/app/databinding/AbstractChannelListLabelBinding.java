/*
 * Abstract base binding for the channel list label layout, with static inflate helpers that create
 * the concrete binding through ViewDataBinding.inflateInternal and the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractChannelListLabelBinding extends ViewDataBinding {
    public AbstractChannelListLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView createListTv, TextView yourChannelListTv) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public static final int ROOT_INDEX = 0;

    public static AbstractChannelListLabelBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the new view comes back detached.
        return inflate(inflater, null, false);
    }

    public static AbstractChannelListLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The inflated layout is view_channel_panel_loading; with a non-null root and attachToRoot
        // true, the new view is added to root.
        return ViewDataBinding.inflateInternal(inflater, lv.lmt.straume.R.layout.view_channel_panel_loading, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
