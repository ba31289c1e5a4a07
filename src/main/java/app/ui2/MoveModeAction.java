/*
 * Callback given to each card's setOnMoveModeEnabled. It passes the card's on/off flag to the
 * adapter's current grid.
 */
package app.ui2;

import lv.lmt.straume.view.CustomChannelListVerticalGridView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MoveModeAction extends Lambda implements Function1 {
    public final CustomChannelListAdapter adapter;

    public MoveModeAction(CustomChannelListAdapter channelListAdapter3) {
        super(1);
        this.adapter = channelListAdapter3;
    }


    @Override
    public Object invoke(Object o) {
        // Unboxing throws if the argument is null or not a Boolean.
        boolean enabled = (boolean)o;
        CustomChannelListVerticalGridView gridView = adapter.gridView;
        // gridView is null after detach, and then the call does nothing.
        if (gridView != null) {
            gridView.onMoveModeEnabled(enabled);
        }
        return Unit.INSTANCE;
    }
}
