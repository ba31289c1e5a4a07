package app.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

/**
 * currentToast, keyHeld and repeatCount are static, shared by every instance.
 */
public final class ToastHelper {
    public static final ToastHelper INSTANCE = new ToastHelper();
    public static Toast currentToast;
    public static boolean keyHeld;
    public static int repeatCount;

    public void showToast(Context context, String msg, int colorRes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
        // Posting to the main looper lets callers use this from any thread.
        new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, context, msg, colorRes));
    }

    /**
     * Returns whether the key event should pass. The first press always passes. While held,
     * left/right passes 1 of every 8 events (counts 0–6 suppressed, 7 passes and resets) and
     * up/down 1 of every 5.
     */
    public boolean throttleDpadKey(KeyEvent event) {
        int kc = event.getKeyCode();
        boolean isDpad = kc == KeyEvent.KEYCODE_DPAD_LEFT || kc == KeyEvent.KEYCODE_DPAD_RIGHT
                || kc == KeyEvent.KEYCODE_DPAD_DOWN || kc == KeyEvent.KEYCODE_DPAD_UP;

        if (!isDpad) return true; // let non-dpad pass

        // While a key is held, only every few repeats pass through
        boolean emit = true;
        if (keyHeld && event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean limitReached = false;
            if ((kc == KeyEvent.KEYCODE_DPAD_LEFT || kc == KeyEvent.KEYCODE_DPAD_RIGHT) && repeatCount > 6) {
                limitReached = true;
            }
            if ((kc == KeyEvent.KEYCODE_DPAD_DOWN || kc == KeyEvent.KEYCODE_DPAD_UP) && repeatCount > 3) {
                limitReached = true;
            }
            if (limitReached) {
                repeatCount = 0;
            } else {
                emit = false;
                repeatCount++;
            }
        }
        // repeatCount is reset when the key is released, so each new hold starts counting from zero.
        keyHeld = event.getAction() == KeyEvent.ACTION_DOWN;
        if (!keyHeld) repeatCount = 0;
        return emit;
    }
}
