/*
 * Reacts to focus changes for two kinds of view. For type 0, an image row's root is animated
 * through AppUtils.animateFocus. For type 1, the background of a binding's rootLayout switches
 * between a focused drawable and a default drawable.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import app.databinding.ViewCustomChannelPanelCardBinding;
import app.databinding.ConstraintImageBindingBase;
import app.databinding.EmptyBinding;
import app.util.AppUtils;
import androidx.core.content.ContextCompat;

import lv.lmt.straume.R;
import lv.lmt.straume.view.CustomChannelCardView;
import kotlin.jvm.internal.Intrinsics;

/**
 * One focus listener class shared by two kinds of view. type picks the branch and fixes the
 * classes that target and extra must have, otherwise ClassCastException is thrown.
 */
public final class FocusChangeAction implements View.OnFocusChangeListener {
    /**
     * For type 0, the ImageListAdapter.ImageViewHolder passed to the animation. For type 1, the
     * EmptyBinding whose rootLayout background changes.
     */
    public final Object target;
    /**
     * For type 0, the image binding whose root is animated. For type 1, a view used only as the
     * Context for the drawable lookup.
     */
    public final Object extra;
    // Selects which kind of view this listener handles
    public final int type;

    public FocusChangeAction(Object target, Object extra, int p) {
        this.type = p;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Any type other than 0 or 1 falls through, and the focus change is ignored.
        switch (this.type) {
            case 0:
                ImageListAdapter.ImageViewHolder imageViewHolder = (ImageListAdapter.ImageViewHolder) target;
                ConstraintImageBindingBase constraintImageBindingBase = (ConstraintImageBindingBase) extra;
                Intrinsics.checkNotNullParameter(imageViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(constraintImageBindingBase, "$this_with");
                // hasFocus is passed through, so the same call animates both gaining and losing
                // focus.
                AppUtils.animateFocus(imageViewHolder, constraintImageBindingBase.getRoot(), hasFocus);
                return;
            case 1:
                EmptyBinding binding = (EmptyBinding) target;
                View $viewRoot = (View) extra;
                Intrinsics.checkNotNullParameter(binding, "$binding");
                Intrinsics.checkNotNullParameter($viewRoot, "$this_with");
                int backgroundDrawableRes = hasFocus
                        ? R.drawable.button_background_focused
                        : R.drawable.button_background_default;
                // The drawable is looked up again on every focus change, from the extra view's
                // context.
                binding.rootLayout.setBackground(
                        ContextCompat.getDrawable($viewRoot.getContext(), backgroundDrawableRes)
                );
                return;
        }
    }
}
