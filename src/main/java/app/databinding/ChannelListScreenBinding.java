/*
 * Gives typed access to the views of a channel-list screen with confirm and cancel buttons and an
 * included back-button binding. A subclass passes each one in, and the constructor keeps them in
 * final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.view.VerticalCustomChannelListView;

public abstract class ChannelListScreenBinding extends ViewDataBinding
{
    /**
     * A nested binding object rather than a view; its pending work is tracked on that object.
     */
    public final AbstractBackButtonBinding backButton;
    public final ConstraintLayout rootLayout;
    public final Button cancelButton;
    public final Button confirmButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final VerticalCustomChannelListView channelListView;
    public ChannelListScreenBinding( Object obj, View root, int i,
    AbstractBackButtonBinding backButton, ConstraintLayout rootLayout, Button cancelButton,
    Button confirmButton, TextView titleText, TextView subtitleText,
    VerticalCustomChannelListView channelListView )
    {
        super( obj, root, i );
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.channelListView = channelListView;
    }
}
