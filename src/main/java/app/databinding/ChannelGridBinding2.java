/*
 * Holds direct references to a channel grid screen's vertical grid and its two text views. A
 * subclass constructor passes them in once and they stay fixed after that, while the base
 * ViewDataBinding keeps the root view and the observed local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

public abstract class ChannelGridBinding2 extends ViewDataBinding {

    // views
    public final VerticalGridView channelGridView;
    public final TextView channelNameTv;
    public final TextView restrictedLabelTv;

    /**
     * Zero, shared as a plain constant.
     */
    public static final int NO_ID = 0;

    // bindings
    public ChannelGridBinding2(
            Object bindingComponent, View viewRoot,
            int localFieldCount, VerticalGridView channelGridView,
            TextView channelNameTv, TextView restrictedLabelTv) {
        super(bindingComponent, viewRoot, localFieldCount);
        this.channelGridView = channelGridView;
        this.channelNameTv = channelNameTv;
        this.restrictedLabelTv = restrictedLabelTv;
    }

}
