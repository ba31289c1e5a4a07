/*
 * Text button for choosing a track, styled entirely in code. Each constructor calls setup, which
 * sets padding derived from a 3 dp thickness, a bold typeface, focusability and a state-dependent
 * text color. setSelected is overridden to log the button text and new state through Timber before
 * the normal behavior.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import timber.log.Timber;

import lv.lmt.straume.R;

import androidx.core.content.ContextCompat;

public class TrackButton extends AppCompatTextView {

    private void setup() {
        // Converted from density-independent units so the padding scales with screen density;
        // horizontal padding is twice the vertical.
        int thicknessPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F, getContext().getResources().getDisplayMetrics());
        int textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6.0F, getContext().getResources().getDisplayMetrics());
        setTextColor(-1);
        setFocusable(true);
        setPadding(2 * thicknessPx, thicknessPx, 2 * thicknessPx, thicknessPx);
        setTextSize(textSizePx);
        setTypeface((Typeface)null, Typeface.BOLD);
        // A ColorStateList uses the first entry whose state set matches. The two listed states get
        // the accent and white colors, and the trailing empty set matches anything else, falling
        // back to text_grey.
        this.setTextColor(new ColorStateList(new int[][]{new int[]{16842908}, new int[]{16842913}, new int[0]}, new int[]{ContextCompat.getColor(this.getContext(), R.color.accent), ContextCompat.getColor(this.getContext(), R.color.white), ContextCompat.getColor(this.getContext(), R.color.text_grey)}));
    }

    @Override
    public void setSelected(boolean selected) {
        Timber.d("setting button %s selected %s", new Object[]{getText(), selected});
        super.setSelected(selected);
    }


    public TrackButton(Context context) {
        super(context);
        this.setup();
    }

    public TrackButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setup();
    }

    public TrackButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setup();
    }
}
