/*
 * Abstract data-binding base for a channel EPG row. It holds final references to the row's title
 * and time texts, four status icons and two progress views, all of which a subclass constructor
 * hands in after it maps them out of the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ChannelEpgBaseBinding extends ViewDataBinding {
    public final ImageView canRecordIcon;
    public final ImageView isArchivedIcon;
    public final TextView programTimeText;
    public final ImageView recordedIcon;
    public final TextView titleText;
    public final ImageView willBeArchivedIcon;
    public final LinearLayout progressBackground;
    public final FrameLayout progressContainer;
    /**
     * Each view argument is stored exactly as passed. The superclass receives only the binding
     * component, the root view and the local field count.
     */
    public ChannelEpgBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView canRecordIcon, ImageView isArchivedIcon, TextView programTimeText, ImageView recordedIcon,
            TextView titleText, ImageView willBeArchivedIcon, LinearLayout progressBackground,
            FrameLayout progressContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.canRecordIcon = canRecordIcon;
        this.isArchivedIcon = isArchivedIcon;
        this.programTimeText = programTimeText;
        this.recordedIcon = recordedIcon;
        this.titleText = titleText;
        this.willBeArchivedIcon = willBeArchivedIcon;
        this.progressBackground = progressBackground;
        this.progressContainer = progressContainer;
    }

}
