/*
 * Focusable button for the channel list. The layout is inflated without a parent, its root is
 * added as a child, and a focus listener on this outer view changes the inner frame's background.
 * Focus events therefore come from this view, while the visible change happens on the inflated
 * frame.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.databinding.MainButtonBindingBase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.R;

public final class ChannelListAddButton extends FrameLayout {
    private final MainButtonBindingBase binding;

    public ChannelListAddButton(Context context) {
        this(context, null, 0, 6, null);
    }

    public ChannelListAddButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public ChannelListAddButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater from = LayoutInflater.from(context);
        // Inflated without a parent, so the root only appears once addView attaches it.
        MainButtonBindingBase inflate = MainButtonBindingBase.inflate(from);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context))");
        this.binding = inflate;
        addView(inflate.getRoot());
        // This outer view, not the inflated frame, takes focus, so its focus changes are the ones
        // the listener sees.
        setFocusable(true);
        setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean z) {
                ChannelListAddButton.onFocusChanged(ChannelListAddButton.this, context, view, z);
            }
        });
    }

    public ChannelListAddButton(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Swaps the button background to reflect the focus state
    private static final void onFocusChanged(ChannelListAddButton this$0, Context $context, View v, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($context, "$context");
        // Example: gaining focus picks button_background_focused, and losing it restores
        // button_background_default. The drawable is looked up again from the constructor's
        // context on each change.
        int drawable = hasFocus ? R.drawable.button_background_focused : R.drawable.button_background_default;
        MainButtonBindingBase mainButtonBindingBase = this$0.binding;
        FrameLayout frameLayout = mainButtonBindingBase.mainButtonFl;
        frameLayout.setBackground(ContextCompat.getDrawable($context, drawable));
    }
}
