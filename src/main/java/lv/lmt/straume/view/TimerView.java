/*
 * Counts down to an air time and shows the remaining hours, minutes and seconds in an inflated
 * layout. start checks whether the air time changed and whether counting should happen. startTimer
 * then replaces any running CountDownTimer with a new one that ticks each second, and each tick
 * passes the remaining Duration to the three update methods. The timer field is shared state: a
 * new start and detaching from the window both cancel it, and onFinish runs the caller's action
 * when the count reaches its end.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.TimerContentBaseBinding;

import app.extension.ViewVisibilityKt;

import java.util.Arrays;
import java.util.Locale;

import lv.lmt.straume.R;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.Duration;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class TimerView extends RelativeLayout {

    /**
     * Only one timer runs at a time; null until the first start.
     */
    private CountDownTimer timer;
    private final TimerContentBaseBinding binding;
    /**
     * Air time the current countdown targets; comparing against it lets repeated calls with the
     * same time leave the running countdown alone.
     */
    private DateTime airTime;

    public TimerView(Context context) {
        this(context, null, 0);
    }

    public TimerView(Context context, AttributeSet attributes) {
        this(context, attributes, 0);
    }

    public TimerView(Context context, AttributeSet attributes, int defStyleAttr) {
        super(context, attributes, defStyleAttr);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.timer_view, this, true);
        this.binding = (TimerContentBaseBinding) binding;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops ticks that would update views no longer on screen and keeps
        // onFinishAction from firing after the view is gone.
        if (this.timer != null) {
            ((CountDownTimer) this.timer).cancel();
        }
    }

    /**
     * Does nothing when Intrinsics.areEqual reports the stored and new air times as matching. When
     * catchupAvailableAt.isBeforeNow() is true, any running timer is cancelled and the stored air time is
     * left unchanged. Otherwise the new air time is stored, and a null air time stores null
     * without starting a timer.
     */
    public final void start(DateTime airTime, DateTime catchupAvailableAt, Function0<Unit> onFinishAction) {
        if (!Intrinsics.areEqual(this.airTime, airTime)) {
            // A null catchupAvailableAt never stops the timer; only a catch-up moment already in
            // the past does.
            boolean stopTimer = catchupAvailableAt != null && catchupAvailableAt.isBeforeNow();

            if (stopTimer) {
                if (this.timer != null) {
                    ((CountDownTimer) this.timer).cancel();
                }

            } else {
                this.airTime = airTime;
                if (this.airTime != null) {
                    this.startTimer(onFinishAction);
                }
            }
        }
    }

    private final void startTimer(final Function0<Unit> onFinishAction) {
        if (this.timer != null) {
            ((CountDownTimer) this.timer).cancel();
        }

        // Milliseconds from the current moment to the air time, measured when the timer is
        // created.
        long duration = (new Duration((new DateTime()), (DateTime)this.airTime)).getMillis();
        this.timer = (CountDownTimer) (new CountDownTimer(duration, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Wrapping millisUntilFinished in a Duration lets each update method derive its
                // own unit from the same value.
                Duration remainingDuration = new Duration(millisUntilFinished);
                TimerView.this.updateHours(remainingDuration);
                TimerView.this.updateMinutes(remainingDuration);
                TimerView.this.updateSeconds(remainingDuration);
            }

            @Override
            public void onFinish() {
                onFinishAction.invoke();
            }

        }).start();
    }

    private final void updateHours(Duration remainingDuration) {
        TimerContentBaseBinding bind = this.binding;
        // Hours show only when at least one full hour remains.
        boolean isHoursVisible = remainingDuration.getMillis() / DateTimeConstants.MILLIS_PER_HOUR > 0L || remainingDuration.getMillis() / DateTimeConstants.MILLIS_PER_DAY > 0L;
        TextView timerNumberHours = bind.numberHours;
        ViewVisibilityKt.setVisible(timerNumberHours, isHoursVisible);
        TextView timerTextNumberHours = bind.textNumberHours;
        ViewVisibilityKt.setVisible(timerTextNumberHours, isHoursVisible);
        if (isHoursVisible) {
            long days = remainingDuration.getMillis() / DateTimeConstants.MILLIS_PER_DAY;
            int hours = 24;
            // Gives total whole hours, not hours within a day: for 26 h 5 min, days = 1, 26 % 24 =
            // 2, plus 1 * 24 gives 26.
            long hourValue = remainingDuration.getMillis() / DateTimeConstants.MILLIS_PER_HOUR % hours + days * hours;
            bind.numberHours.setText(String.valueOf(hourValue));
            // The numeric value picks the plural form of the unit label.
            bind.textNumberHours.setText(this.getContext().getResources().getQuantityString(R.plurals.plural_hours, (int) hourValue));
        }

    }

    /**
     * Minutes show getStandardMinutes() modulo 60, padded to two digits. The views are hidden unless getStandardMinutes() is
     * positive.
     */
    private final void updateMinutes(Duration remainingDuration) {
        TimerContentBaseBinding bind = this.binding;
        boolean isMinutesVisible = remainingDuration.getStandardMinutes() > 0L;
        TextView timerNumberMinutes = bind.numberMinutes;
        ViewVisibilityKt.setVisible(timerNumberMinutes, isMinutesVisible);
        TextView timerTextNumberMinutes = bind.textNumberMinutes;
        ViewVisibilityKt.setVisible(timerTextNumberMinutes, isMinutesVisible);
        if (isMinutesVisible) {
            // Example: 3725 seconds left gives 62 standard minutes, 62 % 60 = 2, shown as "02".
            long minutes = remainingDuration.getStandardMinutes() % DateTimeConstants.MINUTES_PER_HOUR;
            String timerNumberMinutesValue = String.format(Locale.getDefault(), "%02d", Arrays.copyOf(new Object[]{ minutes }, 1));
            bind.numberMinutes.setText(timerNumberMinutesValue);
            bind.textNumberMinutes.setText(this.getContext().getResources().getQuantityString(R.plurals.plural_minutes, (int) minutes));
        }

    }

    private final void updateSeconds(Duration remainingDuration) {
        TimerContentBaseBinding bind = this.binding;
        // Seconds are always visible. Example: 3725000 ms / 1000 = 3725, 3725 % 60 = 5, shown as
        // "05".
        long seconds = remainingDuration.getMillis() / DateTimeConstants.MILLIS_PER_SECOND % DateTimeConstants.SECONDS_PER_MINUTE;
        TextView numberSeconds = bind.numberSeconds;
        String format = String.format(Locale.getDefault(), "%02d", Arrays.copyOf(new Object[]{ seconds }, 1));
        numberSeconds.setText(format);
        bind.textNumberSeconds.setText(this.getContext().getResources().getQuantityString(R.plurals.plural_seconds, (int) seconds));
    }
}
