/*
 * Renders a focusable EPG date button with padding, colour, typeface and text size set once in the
 * constructor. Each button carries a DateTime, set to the current time at construction until
 * setDate replaces it, and an active flag. setActive logs the change with the button's relative
 * day label and swaps the background between the selected drawable and the default selector.
 * setDate only stores the date and changes nothing on screen.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.core.content.ContextCompat;

import app.device.info.AppTypefaces;

import app.playback.DateFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;

import timber.log.Timber;

import lv.lmt.straume.R;

import org.joda.time.DateTime;

public final class EPGNavigationButton extends AppCompatTextView {

    public static final Companion Companion = new Companion(null);
    /**
     * Sizes in dp, converted to pixels for the screen density in setup.
     */
    private static final float DEFAULT_FONT_SIZE_DP = 7.0f;
    private static final float DEFAULT_PADDING_SIDE_DP = 8.0f;
    private static final float DEFAULT_PADDING_TOP_DP = 3.0f;

    private boolean active;
    private DateTime date;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public EPGNavigationButton(Context context) {
        this(context, null, 0, 6, null);
    }

    public EPGNavigationButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public EPGNavigationButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.date = new DateTime();
        setup();
    }

    public EPGNavigationButton(Context context, AttributeSet attributeSet, int i,
                               int i2, DefaultConstructorMarker marker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    private final void setDefaultBackground() {
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.epg_date_button_selector));
    }

    private final void setFocusedBackground() {
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.epg_date_button_selected));
    }

    private final void setup() {
        setFocusable(true);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 3 dp and 8 dp become pixels; the top value is
        // reused for the bottom and the side value for left and right.
        int iApplyDimension = (int) TypedValue.applyDimension(1, DEFAULT_PADDING_TOP_DP,
                getContext().getResources().getDisplayMetrics());
        int iApplyDimension2 = (int) TypedValue.applyDimension(1, DEFAULT_PADDING_SIDE_DP,
                getContext().getResources().getDisplayMetrics());
        setPadding(iApplyDimension2, iApplyDimension, iApplyDimension2, iApplyDimension);
        setTextColor(ContextCompat.getColor(getContext(), R.color.epg_navigation_text));
        Context context = getContext();
        setTypeface(AppTypefaces.getMediumTypeface(context));
        setTextSize(TypedValue.applyDimension(1, DEFAULT_FONT_SIZE_DP,
                getContext().getResources().getDisplayMetrics()));
        // The button starts with the default selector until setActive is called.
        setDefaultBackground();
    }

    private final void updateBackground(boolean focused) {
        // The parameter receives the active flag from setActive, not the view's focus state.
        if (focused) {
            setFocusedBackground();
        } else {
            setDefaultBackground();
        }
    }

    public final boolean getActive() {
        return this.active;
    }

    public final DateTime getDate() {
        return this.date;
    }

    public final void setActive(boolean active) {
        Timber.Tree logWriter = Timber.Forest;
        StringBuilder builder = new StringBuilder("BUTTON: ");
        DateTime dateTime = this.date;
        Context context = getContext();
        // Logged before the flag changes, with the day label built from the date stored at that
        // moment.
        logWriter.d(builder.append(DateFormatter.formatRelativeDay(dateTime, context))
                .append(" set active to ").append(active).toString());
        this.active = active;
        updateBackground(active);
    }

    public final void setDate(DateTime dateTime) {
        this.date = dateTime;
    }

}
