/*
 * On each focus change of a profile card, shows the edit label only while the card has focus,
 * unless hideEditLabel is set, and runs AppUtils.animateFocus on the card root both when focus is
 * gained and when it is lost.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import app.databinding.ProfileBindingBase;
import app.extension.ViewVisibilityKt;
import app.util.AppUtils;

public final class ChannelEditFocusListener implements View.OnFocusChangeListener {
    /**
     * When true, the label's visibility is never changed here and stays as the layout left it.
     */
    public final boolean hideEditLabel;
    public final ProfileBindingBase binding;
    public final ProfileAdapter.ProfileViewHolder holder;

    public ChannelEditFocusListener(boolean hideEditLabel, ProfileBindingBase profileBindingBase, ProfileAdapter.ProfileViewHolder profileViewHolder) {
        this.hideEditLabel = hideEditLabel;
        this.binding = profileBindingBase;
        this.holder = profileViewHolder;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        boolean hideEditLabel = this.hideEditLabel;
        ProfileBindingBase profileBindingBase = this.binding;
        ProfileAdapter.ProfileViewHolder profileViewHolder = this.holder;
        if (!hideEditLabel) {
            TextView editLabelTv = profileBindingBase.editLabelTv;
            ViewVisibilityKt.setVisible(editLabelTv, hasFocus);
        }
        // Runs regardless of hideEditLabel, after the label update.
        AppUtils.animateFocus(profileViewHolder, profileBindingBase.getRoot(), hasFocus);
    }
}
