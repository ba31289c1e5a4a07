/*
 * Abstract binding for a channel panel layout. It holds the channel list and the two arrow image
 * views as public final fields, which a subclass constructor sets once from views it has already
 * located, after ViewDataBinding's own setup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChannelPanelBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView channelList;

    @NonNull
    public final ImageView channelPanelArrowLeft;

    @NonNull
    public final ImageView channelPanelArrowRight;

    /**
     * Subclasses pass views already found in the inflated layout, so the fields are never
     * reassigned after construction.
     */
    public ChannelPanelBaseBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                   final RecyclerView channelList, final ImageView channelPanelArrowLeft,
                                   final ImageView channelPanelArrowRight, final ImageView countdownDottedSpacer) {

        super(_bindingComponent, _root, _localFieldCount);

        this.channelList = channelList;
        this.channelPanelArrowLeft = channelPanelArrowLeft;
        this.channelPanelArrowRight = channelPanelArrowRight;

    }

}
