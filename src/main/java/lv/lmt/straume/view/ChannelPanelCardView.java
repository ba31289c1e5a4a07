/*
 * Card for one TV channel in a panel. setChannel binds the channel's UI model and loads its
 * thumbnail by URL. The Function0 overload of setOnClickListener forwards clicks to a
 * caller-supplied action. The inflated root, not this FrameLayout, is made focusable and gets the
 * click listener, so focus and clicks are handled by the same inner view.
 */
package lv.lmt.straume.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.databinding.TvChannelItemBinding;

import app.image.ImageLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import lv.lmt.straume.model.ui.TvChannelUiModel;

import app.device.info.AppTypefaces;

public final class ChannelPanelCardView extends FrameLayout {

    private final TvChannelItemBinding binding;

    public ChannelPanelCardView(Context context) {
        this(context, null, 0, 6, null);
    }

    public ChannelPanelCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public ChannelPanelCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater from = LayoutInflater.from(context);
        TvChannelItemBinding inflate = TvChannelItemBinding.inflate(from);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context))");
        this.binding = inflate;
        addView(inflate.getRoot());
        // The title typeface is set once here; setChannel does not change it.
        inflate.title.setTypeface(AppTypefaces.getRegularTypeface(context));
        inflate.getRoot().setFocusable(true);
    }

    public ChannelPanelCardView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void setChannel(TvChannelUiModel channelUiModel) {
        Intrinsics.checkNotNullParameter(channelUiModel, "channelUiModel");
        TvChannelItemBinding binding = this.binding;
        binding.setModel(channelUiModel);
        String imageUrl = channelUiModel.getImageUrl();
        ImageView channelCardThumbIv = binding.channelCardThumbIv;
        Intrinsics.checkNotNullExpressionValue(channelCardThumbIv, "channelCardThumbIv");
        // The thumbnail is loaded by URL outside the data binding. executePendingBindings then
        // applies the model to the rest of the layout immediately.
        ImageLoader.loadPlain(imageUrl, channelCardThumbIv);
        binding.executePendingBindings();
    }

    public final void setOnClickListener(Function0<Unit> channelCardOnClickAction) {
        Intrinsics.checkNotNullParameter(channelCardOnClickAction, "channelCardOnClickAction");
        // Overloads View.setOnClickListener with a Kotlin function. The listener goes on the
        // inflated root because that is the focusable view, and a later call replaces the earlier
        // action.
        this.binding.getRoot().setOnClickListener(view -> onChannelCardClick(channelCardOnClickAction, view));
    }

    private static final void onChannelCardClick(Function0 $channelCardOnClickAction, View view) {
        Intrinsics.checkNotNullParameter($channelCardOnClickAction, "$channelCardOnClickAction");
        $channelCardOnClickAction.invoke();
    }
}
