/*
 * Displays channel information by binding a ChannelInfoUiModel to the inflated layout. getUiModel
 * returns the last model given to setUiModel, which may be null.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.ChannelInfoBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ui.ChannelInfoUiModel;

public final class ChannelInfoView extends FrameLayout {
    private final ChannelInfoBinding binding;
    private ChannelInfoUiModel uiModel;

    public ChannelInfoView(Context context) {
        // Mask 6 drops both optional arguments, giving null attrs and defStyleAttr 0.
        this(context, null, 0, 6, null);
    }

    public ChannelInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public ChannelInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.binding = (ChannelInfoBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_channel_info, this, true);
    }

    public ChannelInfoView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final ChannelInfoUiModel getUiModel() {
        return this.uiModel;
    }

    public final void setUiModel(ChannelInfoUiModel uiModel) {
        this.uiModel = uiModel;
        this.binding.setChannelInfo(uiModel);
        // Runs the pending binding at once, so the new channel info shows without waiting for the
        // next frame. A null model is handed to the binding as is.
        this.binding.executePendingBindings();
    }
}
