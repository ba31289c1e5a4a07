/*
 * Feeds a RecyclerView of channel lists, one VerticalChannelListView per list, followed by one
 * trailing cell that is an add-list button or, when there are no lists, a label. setChannelLists
 * replaces the data and rebinds everything; focusChannel records a channel that later binds pass
 * to each list view and also pushes it to the first child right away. The recyclerView reference
 * is held only between attach and detach so focusChannel can reach laid-out children. The add
 * button calls onCreateListClick through DispatchClickListener2, and the other two callbacks are
 * handed to each VerticalChannelListAdapter.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractChannelListLabelBinding;
import app.databinding.ChannelListAddBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.model.ChannelList;
import lv.lmt.straume.model.ui.TvChannelUiModel;
import lv.lmt.straume.view.VerticalChannelListView;

public final class ChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Adapter position whose list view takes focus on its first bind; works with focusRequested.
     */
    public int focusIndex;
    /**
     * Set after the focus request so rebinding position focusIndex, e.g. after scrolling back,
     * does not pull focus again while it stays true.
     */
    public boolean focusRequested;
    public final Function0<Unit> onCreateListClick;
    public final Function1<ChannelList, Unit> onChannelListClick;
    public final Function1<TvChannelUiModel, Unit> onChannelClick;
    /**
     * Non-null only while attached; see onAttachedToRecyclerView and onDetachedFromRecyclerView.
     */
    public RecyclerView recyclerView;
    /**
     * Starts as Kotlin's shared empty list, so getItemCount is 1 and the trailing label shows
     * before any data arrives.
     */
    public List<ChannelList> channelLists;
    /**
     * Stored even while detached, so lists bound later still receive it.
     */
    public TvChannel focusedChannel;

    public ChannelListAdapter(Function0<Unit> onCreateClick, Function1<? super ChannelList, Unit> onListClick, Function1<? super TvChannelUiModel, Unit> onChannelClick) {
        super();
        this.onCreateListClick = onCreateClick;
        this.onChannelListClick = (Function1<ChannelList, Unit>) onListClick;
        this.onChannelClick = (Function1<TvChannelUiModel, Unit>) onChannelClick;
        channelLists = EmptyList.INSTANCE;
    }

    public final class ChannelListViewHolder extends RecyclerView.ViewHolder {
        public final VerticalChannelListView channelView;

        public ChannelListViewHolder(@NonNull VerticalChannelListView channelView) {
            super(channelView);
            this.channelView = channelView;
        }
    }

    public final class CreateListViewHolder extends RecyclerView.ViewHolder {
        public final ChannelListAddBinding panelBinding;

        public CreateListViewHolder(@NonNull ChannelListAddBinding panelBinding) {
            super(panelBinding.getRoot());
            this.panelBinding = panelBinding;
        }
    }

    public final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(@NonNull AbstractChannelListLabelBinding panelBinding) {
            super(panelBinding.getRoot());
        }
    }

    /**
     * Only the layout manager's first child is updated immediately; other lists pick up the
     * channel when next bound, and a first child that is not a VerticalChannelListView is left
     * alone.
     */
    public final void focusChannel(TvChannel channel) {
        focusedChannel = channel;
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View childAt = layoutManager != null ? layoutManager.getChildAt(0) : null;
        if (childAt != null) {
            VerticalChannelListView view = 
                    childAt instanceof VerticalChannelListView ? 
                            (VerticalChannelListView) childAt : null;
            if (view != null) {
                view.focusChannel(channel);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // The extra position is the trailing cell after the lists, e.g. three lists give a count
        // of 4.
        return channelLists.size() + 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Traced: with three lists positions 0 to 2 are type 1 and position 3 is type 2, the add
        // button; with no lists position 0 is type 3, the label.
        if (position == channelLists.size()) {
            return channelLists.isEmpty() ? 3 : 2;
        }
        return 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ChannelListViewHolder) {
            ChannelListViewHolder channelListViewHolder = (ChannelListViewHolder) holder;
            ChannelList channelList = channelLists.get(position);
            // Each bind passes the current focusedChannel, so recycled views reflect the latest
            // focusChannel call.
            channelListViewHolder.channelView.setChannelList(channelList, ((ChannelListAdapter) ChannelListAdapter.this).focusedChannel);
            if (position == focusIndex && !focusRequested) {
                holder.itemView.requestFocus();
                focusRequested = true;
            }
        }
        // setAdded gets false only when this cell is at position 6, that is after six lists;
        // executePendingBindings applies the value at once instead of on the next frame.
        if (holder instanceof CreateListViewHolder) {
            CreateListViewHolder createListViewHolder = (CreateListViewHolder) holder;
            boolean visible = position != 6;
            ChannelListAddBinding panelBinding = createListViewHolder.panelBinding;
            panelBinding.setAdded(visible);
            panelBinding.executePendingBindings();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    @NonNull
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Type 2 and type 3 cells wrap their content (-2 is WRAP_CONTENT); any other type,
        // including 1, gets a new list view with its own inner adapter that shares this adapter's
        // list and channel callbacks.
        if (viewType == 2) {
            ChannelListAddBinding binding = ChannelListAddBinding.inflate(LayoutInflater.from(parent.getContext()));
            binding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(-2, -2));

            // Type 0 of DispatchClickListener2 invokes onCreateListClick on this adapter.
            binding.addButton.setOnClickListener(new DispatchClickListener2(this, 0));
            holder = new CreateListViewHolder(binding);

        } else if (viewType != 3) {
            Function1<ChannelList, Unit> function1 = this.onChannelListClick;
            Function1<TvChannelUiModel, Unit> function12 = this.onChannelClick;
            VerticalChannelListAdapter channelListPanelAdapter = new VerticalChannelListAdapter(function1, function12);

            VerticalChannelListView verticalChannelPanelView =
                    new VerticalChannelListView(parent.getContext(), null, 0, channelListPanelAdapter);
            holder = new ChannelListViewHolder(verticalChannelPanelView);

        } else {
            AbstractChannelListLabelBinding binding = AbstractChannelListLabelBinding.inflate(LayoutInflater.from(parent.getContext()));
            binding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            holder = new LoadingViewHolder(binding);
        }
        return holder;
    }

    /**
     * The list reference is stored as given, and notifyDataSetChanged rebinds every position,
     * including the trailing cell whose type may switch between 2 and 3.
     */
    public final void setChannelLists(List<ChannelList> lists) {
        final ChannelListAdapter adapter = this;
        adapter.channelLists = lists;
        adapter.notifyDataSetChanged();
    }
}
