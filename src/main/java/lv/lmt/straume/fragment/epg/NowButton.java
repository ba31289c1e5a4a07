/*
 * EPG-screen button that, when created, attaches one shared focus listener, switches to a medium
 * typeface and loads a left and a right arrow drawable with fixed pixel bounds. The arrows are
 * only kept in public fields, and nothing in this class draws them.
 */
package lv.lmt.straume.fragment.epg;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.device.info.AppTypefaces;
import app.epg.ui.NowButtonFocusListener;

import lv.lmt.straume.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

public final class NowButton extends AppCompatButton {
    public static final int STABLE = 0;
    public Drawable leftArrow;
    public Drawable rightArrow;

    public NowButton(Context context, AttributeSet attributeSet) {
        // A default style attribute of 0 means no theme button style is applied, so only the
        // attributes from XML shape the button.
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        setOnFocusChangeListener(NowButtonFocusListener.INSTANCE);
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        setTypeface(AppTypefaces.getMediumTypeface(context2));
        Context context3 = getContext();
        this.leftArrow = ContextCompat.getDrawable(context3, (int) R.drawable.arrow_left);
        this.rightArrow = ContextCompat.getDrawable(getContext(), (int) R.drawable.arrow_right);
        Drawable drawable = this.leftArrow;
        if (drawable != null) {
            drawable.setBounds(6, 0, 36, 24);
        }
        Drawable drawable2 = this.rightArrow;
        if (drawable2 != null) {
            drawable2.setBounds(0, 0, 30, 24);
        }
    }
}
