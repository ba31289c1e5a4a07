/*
 * Shows a vertical list of channels, adding an edit button at the end when the list is a custom
 * one. channelList supplies both the item count and the view types. Positions below the channel
 * count (view type 1) bind a channel card whose click calls onChannelClickAction through
 * ChannelClickAction. The extra position after the last channel (view type 2) is the edit button.
 * ChannelDiffCallback compares two channel lists by id.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BaseFrameBinding;

import java.util.List;

import lv.lmt.straume.R;
import lv.lmt.straume.model.ChannelList;
import lv.lmt.straume.model.ui.TvChannelUiModel;
import lv.lmt.straume.view.ChannelPanelCardView;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class VerticalChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Not called in the code shown here; it is kept for the edit button's listeners.
     */
    public final Function1<ChannelList, Unit> onChannelListEditAction;
    public final Function1<TvChannelUiModel, Unit> onChannelClickAction;
    /**
     * Null until set; while it is null the adapter reports zero items and binds nothing.
     */
    public ChannelList channelList;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ChannelList channelList2;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Edit-button holders fall through here and are never bound.
        if ((holder instanceof ChannelViewHolder) && (channelList2 = channelList) != null) {
            ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
            // Position i maps straight to the channel list, because the edit button comes only
            // after the last channel.
            TvChannelUiModel channel = channelList2.getList().get(i);
            Intrinsics.checkNotNullParameter(channel, "channel");
            channelViewHolder.cardView.setChannel(channel);
            // A new action is made on each bind, so a recycled card always reports the channel it
            // currently shows.
            channelViewHolder.cardView.setOnClickListener(new ChannelClickAction(this, channel));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // View type 2 is the trailing edit button of a custom list
        if (i == 2) {
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            int noId = BaseFrameBinding.DEFAULT_VALUE;
            androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
            BaseFrameBinding inflate = (BaseFrameBinding) androidx.databinding.DataBindingUtil.inflate(from, R.layout.view_channel_list_edit_btn, null, false, null);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(parent.context))");
            View view = inflate.getRoot();
            // Width matches the parent (-1) and height wraps the content (-2).
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            view.setFocusable(true);
            int i2 = 0;
            // The inflated binding and its root view are given with selector 0, and the adapter is
            // given to the click listener with the same selector.
            view.setOnFocusChangeListener(new FocusChangeListener(inflate, view, i2));
            view.setOnClickListener(new ButtonClickListener(this, i2));
            return new EditButtonViewHolder(inflate);
        }
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        ChannelPanelCardView channelPanelCardView = new ChannelPanelCardView(context, null, 0, 6, null);
        channelPanelCardView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        // View type 1, and any type other than 2, builds a full-width channel card in code rather
        // than from a layout.
        return new ChannelViewHolder(channelPanelCardView);
    }

    public VerticalChannelListAdapter(Function1<? super ChannelList, Unit> function1, Function1<? super TvChannelUiModel, Unit> function12) {
        Intrinsics.checkNotNullParameter(function1, "onChannelListEditAction");
        Intrinsics.checkNotNullParameter(function12, "onChannelClickAction");
        this.onChannelListEditAction = (Function1<ChannelList, Unit>) function1;
        this.onChannelClickAction = (Function1<TvChannelUiModel, Unit>) function12;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        ChannelList channelList2 = channelList;
        if (channelList2 != null) {
            // A custom list adds one slot for the edit button. For example, a custom list of 5
            // channels gives 6 items, while a plain list of 5 gives 5.
            return (channelList2.isCustomList() ? 1 : 0) + channelList2.getList().size();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        ChannelList channelList2 = channelList;
        List<TvChannelUiModel> list = channelList2 != null ? channelList2.getList() : null;
        // Only the position equal to the channel count is type 2. In a plain list that position is
        // never counted, so every item there is a channel card.
        return (list != null && i == list.size()) ? 2 : 1;
    }

    public final class ChannelViewHolder extends RecyclerView.ViewHolder {
        public final ChannelPanelCardView cardView;

        public ChannelViewHolder(ChannelPanelCardView channelPanelCardView) {
            super(channelPanelCardView);
            this.cardView = channelPanelCardView;
        }
    }

    public final class EditButtonViewHolder extends RecyclerView.ViewHolder {
        public EditButtonViewHolder(BaseFrameBinding baseFrameBinding) {
            super(baseFrameBinding.getRoot());
        }
    }

    /**
     * Lists compared by DiffUtil. Channels match on id, and contents are treated as unchanged
     * whenever the ids match.
     */
    public final class ChannelDiffCallback extends DiffUtil.Callback {
        public final List<TvChannelUiModel> newList;
        public final List<TvChannelUiModel> oldList;

        @Override // androidx.recyclerview.widget.DiffUtil.Callback
        public boolean areContentsTheSame(int i, int i2) {
            // Contents count as equal whenever the ids match, so a channel whose other fields
            // change with the same id is not rebound.
            return areItemsTheSame(i, i2);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.Callback
        public boolean areItemsTheSame(int i, int i2) {
            // i indexes the old list and i2 the new one; the ids are compared as primitives with
            // ==.
            return this.newList.get(i2).getId() == this.oldList.get(i).getId();
        }

        public ChannelDiffCallback(List<TvChannelUiModel> list, List<TvChannelUiModel> list2) {
            this.oldList = list;
            this.newList = list2;
        }

        @Override // androidx.recyclerview.widget.DiffUtil.Callback
        public int getNewListSize() {
            return this.newList.size();
        }

        @Override // androidx.recyclerview.widget.DiffUtil.Callback
        public int getOldListSize() {
            return this.oldList.size();
        }
    }
}
