/*
 * Shows a code as a horizontal row of separate character boxes. setCode clears the row and adds
 * one styled TextView per character. All boxes share the same weighted layout params, so they
 * split the width equally, and the divider drawable set in the constructor spaces them. Padding
 * and text size come from dimension resources that are read lazily on first use.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.extension.ViewVisibilityKt;

import lv.lmt.straume.R;

import kotlin.Lazy;

import androidx.core.content.ContextCompat;

public final class TveCodeView extends LinearLayout {

    private final Lazy digitPaddingVerticalDelegate = ViewVisibilityKt.viewDimension(this, R.dimen.code_digit_padding_vertical);
    private final Lazy digitTextSizeDelegate = ViewVisibilityKt.viewDimension(this, R.dimen.code_digit_size);
    /**
     * Zero width with weight 1 gives every box an equal share of the row; this one instance is
     * reused for all boxes.
     */
    private final LinearLayout.LayoutParams charParam = new LinearLayout.LayoutParams(0, -2, 1.0F);


    private int getDigitPaddingVertical() {
        return ((Number)this.digitPaddingVerticalDelegate.getValue()).intValue();
    }

    private int getDigitTextSize() {
        return ((Number)this.digitTextSizeDelegate.getValue()).intValue();
    }

    public final void setCode( String string) {
        // Clearing first makes a new code replace the old one instead of appending to it; an empty
        // string leaves an empty row.
        this.removeAllViews();
        for (int index = 0; index < string.length(); index++) {
            this.addView(this.getCharacterView(string.charAt(index)), this.charParam);
        }

    }

    private TextView getCharacterView(char character) {
        TextView textView = new TextView(this.getContext());
        Context context = textView.getContext();
        textView.setBackground(ContextCompat.getDrawable(context, R.drawable.background_black_rounded_gray_corners));
        textView.setGravity(17);
        textView.setText(String.valueOf(character));
        // The same vertical padding goes above and below, and there is no horizontal padding
        // because the weight sets the width.
        textView.setPadding(0, this.getDigitPaddingVertical(), 0, this.getDigitPaddingVertical());
        textView.setTextColor(-1);
        textView.setTextSize(0, (float)this.getDigitTextSize());
        return textView;
    }

    public TveCodeView( Context context,  AttributeSet attrs,  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(0);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.divider_2dp);
        this.setDividerDrawable(drawable);
        this.setShowDividers(2);
    }

    public TveCodeView( Context context) {
        this(context, (AttributeSet)null, 0);
    }

    public TveCodeView( Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
