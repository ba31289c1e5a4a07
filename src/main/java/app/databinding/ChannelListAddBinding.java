/*
 * Abstract data binding for the panel layout with an add button, exposing that button, its title
 * text and an added flag that subclasses apply through setAdded. The static inflate methods build
 * the binding from that layout resource using the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.view.ChannelListAddButton;

public abstract class ChannelListAddBinding extends ViewDataBinding {

    public final ChannelListAddButton addButton;

    public final TextView buttonTitle;

    public Boolean added;

    public ChannelListAddBinding(Object bindingComponent, View root, int localFieldCount,
                                    ChannelListAddButton addButton, TextView buttonTitle, TextView buttonSubtitle) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.buttonTitle = buttonTitle;
    }

    public abstract void setAdded(Boolean added);

    public static final int STATE_NONE = 0x0;

    /**
     * Inflates detached, with no parent and not attached, so no parent layout params are applied.
     */
    public static ChannelListAddBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflateInternal inflates the layout into root when attachToRoot is true and returns the
     * binding tied to the inflated view.
     */
    public static ChannelListAddBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, lv.lmt.straume.R.layout.view_channel_panel_create_list, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
