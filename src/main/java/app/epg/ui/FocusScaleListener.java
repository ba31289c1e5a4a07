/*
 * Passes each focus change to FocusEffects.applyScale with a factor of 1.1, shared through the
 * single INSTANCE.
 */
package app.epg.ui;

import android.view.View;

import app.launch.FocusEffects;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    public static final FocusScaleListener INSTANCE = new FocusScaleListener();

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        FocusEffects.applyScale(view, hasFocus, 1.1F);
    }
}
