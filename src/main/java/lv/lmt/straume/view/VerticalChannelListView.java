/*
 * Hosts a vertical channel grid with a title and an empty-list label. setChannelList attaches the
 * adapter, diffs the adapter's current list against the new one with DiffUtil and stores the new
 * list on the adapter. It then shows either the grid or the label, sets the title and, if a
 * channel is given, focuses it. focusChannel finds the channel's position by id through
 * getChannelToSetIndex and posts the scroll to the root. The adapter comes from the constructor or
 * the setter and may be null, in which case no diff or focus happens.
 */
package lv.lmt.straume.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ChannelGridBinding2;
import app.extension.ViewVisibilityKt;
import app.ui.helpers.ViewBindingsKt;
import app.ui2.VerticalChannelListAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.model.ChannelList;
import lv.lmt.straume.model.ui.TvChannelUiModel;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

@SuppressLint({"ViewConstructor"})
public final class VerticalChannelListView extends FrameLayout {

    // Inflated without a parent, then its root is added as a child of this frame in the
    // constructor.
    private final ChannelGridBinding2 binding;

    private VerticalChannelListAdapter channelVerticalListAdapter;

    public VerticalChannelListView( Context context) {
        this(context, (AttributeSet)null, 0, (VerticalChannelListAdapter) null);
    }

    public VerticalChannelListView( Context context,  AttributeSet attrs) {
        this(context, attrs, 0, (VerticalChannelListAdapter) null);
    }

    public VerticalChannelListView( Context context,  AttributeSet attrs,  int defStyle) {
        this(context, attrs, defStyle, (VerticalChannelListAdapter) null);
    }

    public VerticalChannelListView( Context context,  AttributeSet attrs,  int defStyle,   VerticalChannelListAdapter channelVerticalListAdapter) {
        super(context, attrs, defStyle);
        this.channelVerticalListAdapter = channelVerticalListAdapter;
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_vertical_channel_list, null, false, null);
        this.binding = (ChannelGridBinding2) binding;
        this.addView(this.binding.getRoot());
        VerticalGridView channelGridView = this.binding.channelGridView;
        // Item spacing is taken from a dimension resource so the gap follows the resources for
        // each screen.
        ViewBindingsKt.addSpacing(channelGridView, (int)context.getResources().getDimension(R.dimen.vertical_item_space));
        channelGridView.setWindowAlignment(3);
        channelGridView.setFocusScrollStrategy(0);
    }

    @Override
    public void clearFocus() {
        // Focus is cleared only when the parent is a RecyclerView; anywhere else the call is
        // ignored and focus stays where it is.
        if (getParent() != null && getParent() instanceof RecyclerView) {
            super.clearFocus();
        }

    }

    public final void focusChannel( TvChannel tvChannel) {
        VerticalChannelListAdapter adapter = this.channelVerticalListAdapter;
        // Focusing stops silently if the adapter, its channel list or that list's contents are
        // null.
        if (adapter != null) {
            ChannelList currentList = adapter.channelList;
            if (currentList != null) {
                List<TvChannelUiModel> channels = currentList.getList();
                if (channels != null) {
                    int idxToFocus = this.getChannelToSetIndex(channels, tvChannel.getId());
                    if (idxToFocus != -1) {
                        // Posted so the scroll runs after pending layout work, including updates
                        // just dispatched by setChannelList.
                        this.binding.getRoot().post(() -> {
                            this.binding.channelGridView.scrollToPosition(idxToFocus);
                        });
                    }
                }
            }
        }
    }

    public final void setChannelList( ChannelList channelList,  TvChannel channel) {
        ChannelGridBinding2 binding = this.binding;
        // The adapter is set on every call, even when it is null.
        binding.channelGridView.setAdapter(this.channelVerticalListAdapter);
        VerticalChannelListAdapter channelVerticalListAdapterLocal = this.channelVerticalListAdapter;
        if (channelVerticalListAdapterLocal != null) {
            ChannelList currentList = channelVerticalListAdapterLocal.channelList;
            List oldChannels;
            // A missing old or new list is diffed as EmptyList.INSTANCE.
            if (currentList == null || (oldChannels = currentList.getList()) == null) {
                oldChannels = EmptyList.INSTANCE;
            }
            List<TvChannelUiModel> newList = channelList.getList();
            List newChannels = newList == null ? EmptyList.INSTANCE : newList;
            // The diff must run before channelList is replaced, because it compares the adapter's
            // current list with the new one. dispatchUpdatesTo then applies item-level changes
            // instead of a full rebind, and the true flag asks DiffUtil to detect moves.
            DiffUtil.calculateDiff(channelVerticalListAdapterLocal.new ChannelDiffCallback(oldChannels, newChannels), true)
                    .dispatchUpdatesTo(channelVerticalListAdapterLocal);
            channelVerticalListAdapterLocal.channelList = channelList;
        }

        // An empty list hides the grid and shows the restricted label; a non-empty list does the
        // opposite.
        boolean hasChannels = channelList.getList().isEmpty() ^ true;
        VerticalGridView channelGridView = binding.channelGridView;
        ViewVisibilityKt.setVisible(channelGridView, hasChannels);
        TextView restrictedLabelTv = binding.restrictedLabelTv;
        ViewVisibilityKt.setVisible(restrictedLabelTv, hasChannels ^ true);
        // Custom lists show their own name; any other list uses the generic all-channels string.
        if (channelList.isCustomList()) {
            binding.channelNameTv.setText(channelList.getName());
        } else {
            binding.channelNameTv.setText(this.getContext().getString(R.string.all_channels));
        }

        // Focusing comes last, once the adapter holds the new list, so the index is looked up in
        // the list just shown.
        if (channel != null) {
            this.focusChannel(channel);
        }

    }

    // Linear search by id that returns the position of the first match, or -1 when channelId is
    // null or no channel matches. Example: ids 5, 9, 12 with channelId 9 give 1.
    private int getChannelToSetIndex( List<TvChannelUiModel> channels,   Integer channelId) {
        if (channelId != null) {
            Collection<Unit> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(channels, 10));
            for (TvChannelUiModel channel : channels) {
                if (channel.getId() == channelId.intValue()) {
                    return channels.indexOf(channel);
                }

                results.add(Unit.INSTANCE);
            }
        }

        return -1;
    }

    public final VerticalChannelListAdapter getChannelVerticalListAdapter() {
        return this.channelVerticalListAdapter;
    }

    public final void setChannelVerticalListAdapter(VerticalChannelListAdapter channelVerticalListAdapter) {
        this.channelVerticalListAdapter = channelVerticalListAdapter;
    }

}
