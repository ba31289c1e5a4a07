/*
 * Focus listener with no state that passes each focus change, with factor 1.173, to
 * FocusScaler.scaleOnFocus; one shared INSTANCE serves every view.
 */
package app.ui2;

import android.view.View;

import focus.FocusScaler;

public final class ScaleFocusListener implements View.OnFocusChangeListener {
    public static final ScaleFocusListener INSTANCE = new ScaleFocusListener();

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        FocusScaler.scaleOnFocus(view, z, 1.173f);
    }
}
