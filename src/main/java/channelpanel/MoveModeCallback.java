/*
 * Switches the channel list screen between move mode and normal mode when the list view reports a
 * change. A true argument hides subtitleText and rootLayout and shows titleText; false does the
 * reverse. The false state matches the one EditChannelListFragment sets up in onViewCreated.
 */
package channelpanel;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.ChannelListScreenBinding;
import app.extension.ViewVisibilityKt;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class MoveModeCallback extends Lambda implements Function1 {
    /**
     * The binding whose views are toggled; the list view and the cancel button are never changed
     * here.
     */
    public final ChannelListScreenBinding binding;

    public MoveModeCallback(ChannelListScreenBinding channelListScreenBinding) {
        super(1);
        this.binding = channelListScreenBinding;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a non-null Boolean: null fails on unboxing, and any other type
        // fails on the cast.
        if (((Boolean) o).booleanValue()) {

            TextView textView = binding.subtitleText;
            Intrinsics.checkNotNullExpressionValue(textView, "infoTextTv");
            ViewVisibilityKt.hide(textView);
            ConstraintLayout constraintLayout = binding.rootLayout;
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "buttonContainerCl");
            ViewVisibilityKt.hide(constraintLayout);
            TextView textView2 = binding.titleText;
            Intrinsics.checkNotNullExpressionValue(textView2, "infoMoveTextTv");
            ViewVisibilityKt.show(textView2);
        } else {
            TextView textView3 = binding.subtitleText;
            Intrinsics.checkNotNullExpressionValue(textView3, "infoTextTv");
            ViewVisibilityKt.show(textView3);
            ConstraintLayout constraintLayout2 = binding.rootLayout;
            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "buttonContainerCl");
            ViewVisibilityKt.show(constraintLayout2);
            TextView textView4 = binding.titleText;
            Intrinsics.checkNotNullExpressionValue(textView4, "infoMoveTextTv");
            ViewVisibilityKt.hide(textView4);
        }
        // Unit is returned because Function1 needs a result.
        return Unit.INSTANCE;
    }
}
