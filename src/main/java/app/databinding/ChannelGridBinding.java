/*
 * Keeps the day-date text view and the vertical channel grid of a bound layout as final fields.
 * The constructor takes the date view first, the opposite of the field order, so subclasses must
 * pass views in that sequence.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

public abstract class ChannelGridBinding extends ViewDataBinding {
    public final VerticalGridView channelGridView;
    public final TextView channelDayDate;

    public ChannelGridBinding(Object bindingComponent, View root, int localFieldCount
        , TextView channelDayDate
        , VerticalGridView channelGridView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.channelDayDate = channelDayDate;
        this.channelGridView = channelGridView;
    }


}
