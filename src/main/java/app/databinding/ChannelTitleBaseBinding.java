/*
 * Abstract binding for the channel title prompt layout. It keeps the title text field and the save
 * button, and its static inflate helpers build the matching concrete binding from
 * view_channel_title_prompt through the data binding library.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ChannelTitleBaseBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;

    public final EditText channelTitleEt;
    public final Button saveBtn;

    /**
     * The prompt label view is accepted but not kept as a field.
     */
    public ChannelTitleBaseBinding(Object bindingComponent, View root, int localFieldCount, EditText channelTitleEt, TextView channelTitlePromptLabelTv, Button saveBtn) {
        super(bindingComponent, root, localFieldCount);
        this.channelTitleEt = channelTitleEt;
        this.saveBtn = saveBtn;
    }

    /**
     * Builds a detached binding with no parent and no attach, so the caller must add the root view
     * itself.
     */
    public static ChannelTitleBaseBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ChannelTitleBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal uses the default binding component, so any custom component set globally
        // through DataBindingUtil applies here.
        return ViewDataBinding.inflateInternal(inflater, lv.lmt.straume.R.layout.view_channel_title_prompt, root, attachToRoot,
                androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
