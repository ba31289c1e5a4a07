package app.flow;

import android.text.TextUtils;
import android.widget.TextView;

import app.databinding.AbstractContractNumberBinding;
import app.databinding.ChannelPanelFragmentBinding;
import app.epg.EpgGridAdapter;
import app.extension.ViewVisibilityKt;

/**
 * A UI step posted to run later; kind picks it, and target must have the type named on that case.
 */
public final class DelayedAction implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // (target: EpgGridAdapter) The guide grid's data changed, so its adapter is notified,
            // out of the current layout pass.
            case 8: {
                ((EpgGridAdapter) target).notifyDataSetChanged();
                return;
            }
            // (target: ChannelPanelFragmentBinding) Shows the channel lists' frame once the panel
            // has slid to its strip (ChannelPanelFragment).
            case 10: {
                ViewVisibilityKt.show(((ChannelPanelFragmentBinding) target).channelListContainerFl);
                return;
            }
            // (target: AbstractContractNumberBinding, kind 7) Posted by a contract-number card that
            // has held focus for a second (SubscriptionAdapter): lets a contract number too long
            // for the card scroll as a marquee. Losing focus sets the end ellipsis back
            // (FocusChangeListener2).
            default: {
                TextView text = ((AbstractContractNumberBinding) target).contractNumberText;
                text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A marquee only runs on a selected (or focused) view, and the focus is on the card.
                text.setSelected(true);
                return;
            }
        }
    }
}
