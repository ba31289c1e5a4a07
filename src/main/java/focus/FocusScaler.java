package focus;

import android.view.View;

public final class FocusScaler {
    private FocusScaler() {
    }

    /**
     * Grows a focused view to the given scale and shrinks it back to its normal size when it loses
     * focus.
     */
    public static void scaleOnFocus(View view, boolean hasFocus, float scale) {
        float target = hasFocus ? scale : 1.0f;
        view.animate().scaleX(target).scaleY(target).start();
    }
}
