package app.flow;

import android.text.TextUtils;
import android.widget.TextView;

import app.databinding.AbstractContractNumberBinding;
import app.epg.EpgGridAdapter;

/**
 * A change posted for later, by kind. Kind 8: the guide grid's data changed, so its adapter
 * (target, an EpgGridAdapter) is notified, out of the current layout pass. Kind 7: posted by a contract-number card that has held focus for a second (SubscriptionAdapter, kind 7):
 * lets a contract number too long for the card scroll as a marquee. Losing focus sets the end
 * ellipsis back (FocusChangeListener2).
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
        if (kind == 8) {
            ((EpgGridAdapter) target).notifyDataSetChanged();
            return;
        }
        TextView text = ((AbstractContractNumberBinding) target).contractNumberText;
        text.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee only runs on a selected (or focused) view, and the focus is on the card.
        text.setSelected(true);
    }
}
