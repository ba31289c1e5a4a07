/*
 * Declares the channel info binding: six views held as final fields, a mutable ChannelInfoUiModel
 * slot, and setChannelInfo() left for subclasses to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.model.ui.ChannelInfoUiModel;

public abstract class ChannelInfoBinding extends ViewDataBinding {
    public final TextView channelNameView;
    public final TextView lcnNumberView;
    public final ImageView logoView;
    public final TextView programDescriptionView;
    public final TextView programNameView;
    public final TextView programTimeView;
    /**
     * Public and not final, so it can be replaced after construction; it stays null until a model
     * is set.
     */
    public ChannelInfoUiModel mChannelInfo;

    /**
     * Takes the logo, lcnNumberView, channel name, description, time and program name in that
     * order, which differs from the field order; subclasses must pass views in exactly this
     * sequence.
     */
    public ChannelInfoBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView logoView
        , TextView lcnNumberView
        , TextView channelNameView
        , TextView programDescriptionView
        , TextView programTimeView
        , TextView programNameView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.channelNameView = channelNameView;
        this.lcnNumberView = lcnNumberView;
        this.logoView = logoView;
        this.programDescriptionView = programDescriptionView;
        this.programNameView = programNameView;
        this.programTimeView = programTimeView;
    }

    public abstract void setChannelInfo(ChannelInfoUiModel ChannelInfo);


}
