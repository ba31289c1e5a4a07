/*
 * Supplies a leanback title view whose adapter forwards title and badge updates into one inflated
 * TextView and offers no search view. The anonymous TitleViewAdapter built in the constructor
 * calls back into this view's setTitle and setBadgeDrawable. A non-null title is written at once,
 * and a DelayedAction built on the TextView is posted to run 200 ms later. A non-null badge hides
 * the title instead of showing an image.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.TitleViewAdapter;

import app.flow.DelayedAction;

import app.databinding.TextBinding2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lv.lmt.straume.R;

public final class CustomVerticalGridTitleView extends RelativeLayout implements TitleViewAdapter.Provider {

    public static final Companion Companion = new Companion(null);
    /**
     * Delay in milliseconds before the DelayedAction posted by setTitle runs.
     */
    private static final long TEXT_UPDATE_DELAY_MILLIS = 200L;
    private TextBinding2 binding;
    /**
     * Built once per view; getTitleViewAdapter hands out this same instance every time.
     */
    private final TitleViewAdapter titleViewAdapter;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public CustomVerticalGridTitleView(Context context) {
        this(context, null, 0, 6, null);
    }

    public CustomVerticalGridTitleView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public CustomVerticalGridTitleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.titleViewAdapter = new TitleViewAdapter() {
            @Override
            public View getSearchAffordanceView() {
                // Returning null gives the title area no search affordance view.
                return null;
            }

            @Override
            public void setTitle(CharSequence titleText) {
                CustomVerticalGridTitleView.this.setTitle(titleText);
            }

            @Override
            public void setBadgeDrawable(Drawable badgeDrawable) {
                CustomVerticalGridTitleView.this.setBadgeDrawable(badgeDrawable);
            }
        };
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with this view as parent and attached at once, so the layout's root is added as
        // a child here.
        TextBinding2 inflatedBinding = (TextBinding2) ViewDataBinding.inflateInternal(inflater,
                R.layout.custom_grid_title_view, this, true, null);
        this.binding = inflatedBinding;
    }

    public CustomVerticalGridTitleView(Context context, AttributeSet attributeSet, int i,
                                       int i2, DefaultConstructorMarker marker) {
        // Bit 2 of the mask swaps attributeSet for null and bit 4 swaps the style for 0: the
        // one-argument constructor passes 6 and gets both defaults, the two-argument one passes 4
        // and keeps its attributes.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    // Invoked by the delayed action posted from setTitle.
    public static void revealTitle(TextView view) {
        setTitle$lambda_2$lambda_1$lambda_0(view);
    }

    private static final void setTitle$lambda_2$lambda_1$lambda_0(TextView this_apply) {
        this_apply.setVisibility(VISIBLE);
    }

    public final String getTitle() {
        return this.binding.title.getText().toString();
    }

    @Override
    public TitleViewAdapter getTitleViewAdapter() {
        return this.titleViewAdapter;
    }

    public final void setBadgeDrawable(Drawable badgeDrawable) {
        if (badgeDrawable != null) {
            // Any badge hides the title text; a null badge leaves the visibility as it is.
            this.binding.title.setVisibility(GONE);
        }
    }

    public final void setTitle(CharSequence titleText) {
        if (titleText != null) {
            TextView textView = this.binding.title;
            textView.setText(titleText);
            // The text is set now and the DelayedAction on the same TextView runs after
            // TEXT_UPDATE_DELAY_MILLIS; a null title skips both steps.
            textView.postDelayed(new DelayedAction(textView, 11), TEXT_UPDATE_DELAY_MILLIS);
        }
    }
}
