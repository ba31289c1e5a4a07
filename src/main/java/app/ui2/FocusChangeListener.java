/*
 * Swaps a frame's container background between the focused and default button drawables as focus
 * arrives or leaves. The first object is the binding whose container is restyled, and the second
 * is a view used only to supply the Context for loading the drawable.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import app.databinding.BaseFrameBinding;

import lv.lmt.straume.R;
import lv.lmt.straume.view.ChannelListAddButton;
import lv.lmt.straume.view.RecordTabView;

/**
 * Shared focus listener. The type picks the branch, and first and second must match that branch's
 * classes. Any type other than 0 does nothing.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int type;
    public final Object first;
    public final Object second;

    public FocusChangeListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 0:
                BaseFrameBinding binding = (BaseFrameBinding) this.first;
                View parentView = (View) this.second;

                int drawable = hasFocus ? R.drawable.button_background_focused
                        : R.drawable.button_background_default;

                // Loaded anew on every focus change, so the container always shows the drawable
                // for the latest focus state.
                binding.container.setBackground(ContextCompat.getDrawable(
                        parentView.getContext(), drawable));
                break;
        }
    }
}
