/*
 * Same 1.1 focus scaling as FocusScaleListener, exposed as a separate INSTANCE for the "now"
 * button.
 */
package app.epg.ui;

import android.view.View;

import app.launch.FocusEffects;

public final class NowButtonFocusListener implements View.OnFocusChangeListener {
    public static final NowButtonFocusListener INSTANCE = new NowButtonFocusListener();

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        FocusEffects.applyScale(view, hasFocus, 1.1F);
    }
}
