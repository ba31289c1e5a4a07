/*
 * Turns a held D-pad up or down key into extra focus steps in a VerticalGridView. Each key event
 * first cancels the steps already queued. Once the key has been held for at least 2000 ms, it
 * queues one step per repeat, or four after more than 5000 ms, spread over the interval between
 * key repeats, as message 1000 on a RepeatHandler. The event itself is never consumed.
 */
package app.epg;

import android.view.View;
import android.view.KeyEvent;

import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.VerticalGridView;

public final class LongPressKeyInterceptor implements BaseGridView.OnKeyInterceptListener {
    public static final int[] LONG_PRESS_THRESHOLDS = {2000, 5000};
    public static final int[] REPEAT_COUNTS = {1, 4};
    public final VerticalGridView gridView;
    public final RepeatHandler handler;
    public boolean repeating;
    public int focusDirection;
    public long repeatInterval;

    public LongPressKeyInterceptor(VerticalGridView gridView) {
        this.gridView = gridView;
        this.handler = new RepeatHandler(this);
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        if (event == null) {
            return false;
        }
        this.handler.removeMessages(1000);
        if (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP && event.getKeyCode() != KeyEvent.KEYCODE_DPAD_DOWN) {
            return false;
        }
        long duration = event.getEventTime() - event.getDownTime();
        int[] thresholds = LONG_PRESS_THRESHOLDS;
        // Short presses and canceled events pass through with nothing queued, since pending
        // messages were already removed above.
        if (duration < ((long) thresholds[0]) || event.isCanceled()) {
            this.repeating = false;
            return false;
        }
        this.focusDirection = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : View.FOCUS_DOWN;
        int repeatCount = REPEAT_COUNTS[0];
        int length = thresholds.length;
        // the longer the key is held, the more focus moves per repeat
        for (int i = 1; i < length && LONG_PRESS_THRESHOLDS[i] < duration; i++) {
            repeatCount = REPEAT_COUNTS[i];
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Average time per repeat so far; for example, 3000 ms after 15 repeats gives 200 ms.
            this.repeatInterval = duration / ((long) event.getRepeatCount());
            this.repeating = true;
        } else {
            this.repeating = false;
        }
        // spread the focus moves evenly over one repeat interval
        for (int i2 = 0; i2 < repeatCount; i2++) {
            RepeatHandler repeatHandler = this.handler;
            // Each delay is interval times i divided by count plus one: with 4 steps and a 200 ms
            // interval the delays are 0, 40, 80 and 120 ms.
            repeatHandler.sendEmptyMessageDelayed(1000, (this.repeatInterval * ((long) i2)) / ((long) (repeatCount + 1)));
        }
        return false;
    }

    public static final class RepeatHandler extends WeakFocusHandler<LongPressKeyInterceptor> {
        public RepeatHandler(LongPressKeyInterceptor owner) {
            super(owner);
        }
    }
}
