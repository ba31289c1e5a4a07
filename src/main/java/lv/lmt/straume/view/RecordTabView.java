/*
 * A records tab showing a title, whose background reflects focus and a highlight flag. Focus and
 * clicks are handled on the inner tabLayout, not on the outer view. The shouldHighlight field is
 * shared by the focus listener and setHighlighted, and both map the same four combinations of
 * focus and highlight to the same drawables. So the background stays right whether focus or
 * highlight changes last.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.databinding.RecordTabBindingBase;

import lv.lmt.straume.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import androidx.core.content.ContextCompat;

public final class RecordTabView extends RelativeLayout {

    private final RecordTabBindingBase binding;
    /**
     * False until setHighlighted is called.
     */
    private boolean shouldHighlight;

    public RecordTabView(@NonNull Context context) {
        this(context, null);
    }

    public RecordTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final LayoutInflater inflater = LayoutInflater.from(context);
        this.binding = DataBindingUtil.inflate(inflater, R.layout.view_your_records_tab, this, true);

        // The outer view takes no focus itself; the focus listener is installed on tabLayout.
        setFocusable(false);

        // Reads shouldHighlight on every focus change, so the latest value from setHighlighted is
        // used.
        binding.tabLayout.setOnFocusChangeListener((v, hasFocus) -> {
            final ViewGroup layout = binding.tabLayout;
            final int drawable;
            if (hasFocus && shouldHighlight) {
                drawable = R.drawable.background_active_focused_grey;
            } else if (hasFocus && !shouldHighlight) {
                drawable = R.drawable.background_rounded_corners_black_focused;
            } else if (!hasFocus && shouldHighlight) {
                drawable = R.drawable.background_active_unfocused_grey;
            } else {
                drawable = R.drawable.background_rounded_corners_black;
            }
            layout.setBackground(ContextCompat.getDrawable(context, drawable));
        });
    }

    public void setOnClick(Function1<? super RecordTabView, Unit> onClick) {
        // The callback receives this tab view, not the inner layout that was clicked. Its Unit
        // result is ignored.
        binding.tabLayout.setOnClickListener((v) -> onClick.invoke(RecordTabView.this));
    }

    public void setHighlighted(boolean shouldHighlight) {
        this.shouldHighlight = shouldHighlight;
        final ViewGroup layout = binding.tabLayout;
        final Context context = getContext();
        final int drawable;
        // hasFocus() is true when this view or any descendant, such as tabLayout, holds focus, so
        // it matches the inner layout's focus state.
        if (hasFocus() && shouldHighlight) {
            drawable = R.drawable.background_active_focused_grey;
        } else if (hasFocus() && !shouldHighlight) {
            drawable = R.drawable.background_rounded_corners_black_focused;
        } else if (!hasFocus() && shouldHighlight) {
            drawable = R.drawable.background_active_unfocused_grey;
        } else {
            drawable = R.drawable.background_rounded_corners_black;
        }
        layout.setBackground(ContextCompat.getDrawable(context, drawable));
    }

    public void setTitle(String title) {
        binding.recordTab.setText(title);
    }
}
