/*
 * Binds TV channels into CustomChannelCardView cards inside a CustomChannelListVerticalGridView
 * and tracks which channels are selected. gridView is held only between attach and detach, and the
 * per-card callbacks reach the grid through it. SelectChannelAction edits selectedChannels and
 * then calls updateConfirmationState, which reports unsaved or default state through
 * onDialogState. movingChannel is used up by the first card bound with its id.
 */
package app.ui2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.leanback.widget.BaseGridView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.EmptyList;
import app.flow.UiActionRunnable;

import java.util.ArrayList;
import java.util.List;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ConfirmationDialogState;
import lv.lmt.straume.model.ui.TvChannelUiModel;
import lv.lmt.straume.view.CustomChannelCardView;
import lv.lmt.straume.view.CustomChannelListVerticalGridView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CustomChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until channels are assigned.
     */
    public List<TvChannelUiModel> channels = EmptyList.INSTANCE;
    public CustomChannelListVerticalGridView gridView;
    public List<TvChannelUiModel> channelsBackup;
    public Function0<Unit> onSaveRequested;
    public Function0<Unit> onCancel;
    /**
     * Receives ChangesNotSaved or DefaultState from updateConfirmationState. While it is null,
     * nothing is reported.
     */
    public Function1<? super ConfirmationDialogState, Unit> onDialogState;

    /**
     * Membership is tested with contains in onBindViewHolder, so whether a card shows as selected
     * depends on TvChannelUiModel equality.
     */
    public ArrayList<TvChannelUiModel> selectedChannels = new ArrayList<>();
    /**
     * Baseline that SelectChannelAction compares selectedChannels against. While it is empty,
     * every selection change counts as unsaved.
     */
    public ArrayList<TvChannelUiModel> initialSelectedChannels = new ArrayList<>();
    /**
     * Channel whose card enters move state on its next bind. It is matched by id and cleared once
     * used.
     */
    public TvChannelUiModel movingChannel;


    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.channels.size();
    }


    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        // Throws ClassCastException if the adapter is attached to any other RecyclerView type. The
        // reference is stored so that the card callbacks can reach the grid.
        this.gridView = (CustomChannelListVerticalGridView) recyclerView;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        CustomChannelCardView customChannelCardView = new CustomChannelCardView(context);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        customChannelCardView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        CustomChannelCardView cardView = customChannelCardView;
        return new ChannelViewHolder(cardView);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared so that MoveModeAction and later binds skip the grid once the adapter is
        // detached.
        this.gridView = null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
        TvChannelUiModel channel = this.channels.get(position);

        Intrinsics.checkNotNullParameter(channel, "channel");
        boolean isSelected = CustomChannelListAdapter.this.selectedChannels.contains(channel);
        CustomChannelCardView customChannelCardView = channelViewHolder.cardView;
        CustomChannelListAdapter channelListAdapter3 = CustomChannelListAdapter.this;
        customChannelCardView.setChannel(channel, isSelected);
        // New callback objects are made on every bind and capture this channel, so a recycled card
        // reports the channel it now shows.
        customChannelCardView.onChannelSelected(new SelectChannelAction(channelListAdapter3, channel));
        customChannelCardView.setOnMoveModeEnabled(new MoveModeAction(channelListAdapter3));
        BaseGridView baseGridView = channelListAdapter3.gridView;
        if (baseGridView != null) {
            // Set again on every bind, and each call replaces the grid's previous listener.
            baseGridView.setOnKeyInterceptListener(new MultiCallbackListener(channelListAdapter3));
        }
        TvChannelUiModel tvChannelUiModel = channelListAdapter3.movingChannel;
        // Compared by id rather than equality, so the card still matches when the model's other
        // fields differ.
        boolean isMovingChannel = tvChannelUiModel != null && channel.getId() == tvChannelUiModel.getId();
        if (isMovingChannel) {
            customChannelCardView.setSelectedForMoving();
            // Cleared at once, so only the first matching bind enters move state and later rebinds
            // of that card do not repeat it.
            channelListAdapter3.movingChannel = null;
            // Posted so that it runs on the UI thread after this bind returns.
            customChannelCardView.post(new UiActionRunnable(customChannelCardView, 3));
        }
    }

    /**
     * For example, true sends ChangesNotSaved with the unsaved-changes message, and false sends
     * DefaultState.
     */
    public final void updateConfirmationState(boolean changesAreMade) {
        Function1<? super ConfirmationDialogState, Unit> function1 = this.onDialogState;
        if (function1 != null) {
            function1.invoke(changesAreMade
                    ? new ConfirmationDialogState.ChangesNotSaved(R.string.channel_panel_unsaved_changes_msg, null, 2, null)
                    : ConfirmationDialogState.DefaultState.INSTANCE);
        }
    }

    public final class ChannelViewHolder extends RecyclerView.ViewHolder {
        /**
         * Only one view type exists, and it matches the default 0 from getItemViewType.
         */
        public static final int viewType = 0;
        public final CustomChannelCardView cardView;

        public ChannelViewHolder(CustomChannelCardView customChannelCardView) {
            super(customChannelCardView);
            this.cardView = customChannelCardView;
        }
    }
}
