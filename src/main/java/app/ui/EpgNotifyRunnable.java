/*
 * Runnable that refreshes the EPG adapter and hides the given view when built with visible false;
 * with visible true it does nothing.
 */
package app.ui;

import android.view.View;

import lv.lmt.straume.fragment.EPGPanelFragment;

public final class EpgNotifyRunnable implements Runnable {
    public final boolean visible;
    public final EPGPanelFragment fragment;
    public final View view;

    @Override
    public final void run() {
        boolean visible = this.visible;
        EPGPanelFragment fragment = this.fragment;
        View view = this.view;
        if (!visible) {
            fragment.getEpgAdapter().notifyDataSetChanged();
            // INVISIBLE keeps the view's layout space, unlike GONE, so surrounding views do not
            // shift.
            view.setVisibility(View.INVISIBLE);
        }
    }

    public EpgNotifyRunnable(boolean visible, EPGPanelFragment fragment, View view) {
        this.visible = visible;
        this.fragment = fragment;
        this.view = view;
    }
}
