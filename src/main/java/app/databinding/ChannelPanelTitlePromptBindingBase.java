/*
 * Base holder for a binding whose layout contains a ChannelPanelTitlePromptView, stored once in
 * titlePrompt by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import lv.lmt.straume.view.ChannelPanelTitlePromptView;

public abstract class ChannelPanelTitlePromptBindingBase extends ViewDataBinding {

    public final ChannelPanelTitlePromptView titlePrompt;

    public ChannelPanelTitlePromptBindingBase(Object component, View root, int localFieldCount, ChannelPanelTitlePromptView titlePrompt) {
        super(component, root, localFieldCount);
        this.titlePrompt = titlePrompt;
    }
}
