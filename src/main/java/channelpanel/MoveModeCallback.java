package channelpanel;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.ChannelListScreenBinding;
import app.extension.ViewVisibilityKt;

import od.m_2;

import u.f_2;

import xd.l_2;

import yd.i_2;

/**
 * Switches the screen between move mode and normal mode when the channel list view reports a
 * change.
 */
public final class MoveModeCallback extends i_2 implements l_2 {
    public final ChannelListScreenBinding binding;

    public MoveModeCallback(ChannelListScreenBinding channelListScreenBinding) {
        super(1);
        this.binding = channelListScreenBinding;
    }

    @Override
    public Object invoke(Object o) {
        // In move mode only the move hint is visible, and the info text and button container are
        // hidden. Otherwise the visibility from onViewCreated is restored.
        if (((Boolean) o).booleanValue()) {

            TextView textView = binding.subtitleText;
            f_2.n(textView, "infoTextTv");
            ViewVisibilityKt.hide(textView);
            ConstraintLayout constraintLayout = binding.rootLayout;
            f_2.n(constraintLayout, "buttonContainerCl");
            ViewVisibilityKt.hide(constraintLayout);
            TextView textView2 = binding.titleText;
            f_2.n(textView2, "infoMoveTextTv");
            ViewVisibilityKt.show(textView2);
        } else {
            TextView textView3 = binding.subtitleText;
            f_2.n(textView3, "infoTextTv");
            ViewVisibilityKt.show(textView3);
            ConstraintLayout constraintLayout2 = binding.rootLayout;
            f_2.n(constraintLayout2, "buttonContainerCl");
            ViewVisibilityKt.show(constraintLayout2);
            TextView textView4 = binding.titleText;
            f_2.n(textView4, "infoMoveTextTv");
            ViewVisibilityKt.hide(textView4);
        }
        return m_2.a;
    }
}
