/*
 * Provides one shared listener that throws a RuntimeException on every click, which crashes the
 * app with the message shown.
 */
package app.ui;

import android.view.View;

import lv.lmt.straume.fragment.ClearDataCategoryFragment;

public final class CrashTestClickListener implements View.OnClickListener {
    public static final CrashTestClickListener instance = new CrashTestClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int initMarker = ClearDataCategoryFragment.INIT_MARKER;
        throw new RuntimeException("Testing a crash logs");
    }
}
