/*
 * Long-click listener that reports every long click as handled, whichever kind it was built with,
 * so the view does no further long-click handling.
 */
package app.epg.ui;

import android.view.View;

public final class ConsumingLongClickListener implements View.OnLongClickListener {
    public static final ConsumingLongClickListener CONSUMING_FIRST = new ConsumingLongClickListener(0);
    public static final ConsumingLongClickListener CONSUMING_SECOND = new ConsumingLongClickListener(1);

    public final int kind;

    public ConsumingLongClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Both branches return true, so kind changes nothing about the result.
        switch (this.kind) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
