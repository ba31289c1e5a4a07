/*
 * Shows the horizontal strip of channel lists in the channel panel and keeps it in step with two
 * activity-level view models. onCreateView inflates the binding. onViewCreated builds
 * ChannelListAdapter with three function references back into this fragment (create, edit, channel
 * click), sets up the RecyclerView, and subscribes to LiveData from ChannelPanelViewModel and
 * PlayerActivityViewModel. Those observers update the adapter's lists, focus position and focused
 * channel, and updateArrowVisibility re-runs after scrolls and list changes. binding and
 * channelListAdapter must exist before any observer or updateArrowVisibility runs, and
 * onViewCreated's order of steps ensures this.
 */
package channelpanel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import app.util.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.ChannelListAdapter;
import app.ui2.ScrollAndFocusRunnable;
import app.viewmodel.coroutines.WebSocketRefresher;
import app.databinding.ChannelPanelBaseBinding;
import app.ui.dispatch.RunnableDispatcher;
import app.extension.ViewVisibilityKt;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.WebSocketUiEvent;
import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.model.ChannelList;
import lv.lmt.straume.model.ui.TvChannelUiModel;
import lv.lmt.straume.viewmodel.ChannelPanelViewModel;
import lv.lmt.straume.viewmodel.PlayerActivityViewModel;
import app.ui.BaseFragment;
import app.util2.OneShot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;

public final class ChannelListFragment extends BaseFragment {
    /**
     * Set in onCreateView. Every reader throws the uninitialized-property exception if it is still
     * null.
     */
    public ChannelPanelBaseBinding binding;
    /**
     * Created in onViewCreated before any observer is registered, so every observer can expect it
     * to be set.
     */
    public ChannelListAdapter channelListAdapter;
    /**
     * Latest non-null value of PlayerActivityViewModel.currentChannel. While it is still null,
     * focus-selected events with a true payload do nothing.
     */
    public TvChannel selectedChannel;
    public static final int defaultIndex = 0;
    /**
     * Resolved through getValue in getLoadingController. The store and factory come from
     * ActivityViewModelStoreFn and ActivityViewModelFactoryFn.
     */
    public final Lazy channelViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ChannelPanelViewModel.class), new ActivityViewModelStoreFn(this), new ActivityViewModelFactoryFn(this));
    /**
     * Same pattern for PlayerActivityViewModel. This code reads it directly through getValue for
     * currentChannel and applyChannelChange.
     */
    public final Lazy playerViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlayerActivityViewModel.class), new PlayerViewModelStoreFn(this), new PlayerViewModelFactoryFn(this));

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        ChannelPanelBaseBinding inflate = DataBindingUtil.inflate(inflater, R.layout.channel_list_fragment, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "this");
        // Stored before returning so that onViewCreated and the observers can reach the views.
        this.binding = inflate;
        View root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "inflate<ChannelListFragm\u2026s }\n                .root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each reference has this fragment as receiver, so the adapter's callbacks end up in this
        // fragment's ChannelPanelViewModel.
        CreateChannelListRef createChannelListRef = new CreateChannelListRef(this);
        EditChannelListRef editChannelListRef = new EditChannelListRef(this);
        ChannelClickRef channelClickRef = new ChannelClickRef(this);
        this.channelListAdapter = new ChannelListAdapter(createChannelListRef, editChannelListRef, channelClickRef);
        ChannelPanelBaseBinding channelPanelBaseBinding = this.binding;
        if (channelPanelBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final RecyclerView recyclerView = channelPanelBaseBinding.channelList;
        // Orientation 0 is LinearLayoutManager.HORIZONTAL and the layout is not reversed, so the
        // lists run left to right.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
        ChannelListAdapter channelListAdapter = this.channelListAdapter;
        if (channelListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channelListViewAdapter");
            throw null;
        }
        recyclerView.setAdapter(channelListAdapter);
        // Runs before any list data arrives, so the arrows start out matching the adapter's
        // initial contents.
        updateArrowVisibility();
        // Orientation 0 again means horizontal dividers. The 20dp drawable replaces the default
        // divider only when the resource resolves to a non-null value.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), 0);
        Drawable drawableResolveDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_20dp);
        if (drawableResolveDrawable != null) {
            dividerItemDecoration.setDrawable(drawableResolveDrawable);
        }
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView scrolledView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(scrolledView, "recyclerView");
                super.onScrolled(scrolledView, dx, dy);
                // Each scroll posts a RunnableDispatcher for this fragment to the view's message
                // queue instead of running the work inside the scroll callback.
                view.post(new RunnableDispatcher(ChannelListFragment.this, 6));
            }
        });
        // channelLists delivers the full set of ChannelList entries. A null value is ignored and
        // leaves the adapter unchanged.
        getLoadingController().channelLists.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    List channelList = (List) value;
                    ChannelListAdapter channelListAdapter2 = ChannelListFragment.this.channelListAdapter;
                    if (channelListAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelListViewAdapter");
                        throw null;
                    }
                    ChannelListFragment channelListFragment = ChannelListFragment.this;
                    // position of the last selected list, -1 when it is no longer there
                    Iterator iterator = channelList.iterator();
                    int listIndex = 0;
                    // Linear search that compares each list id with the value stored in
                    // selectedListIndex. Example: ids [5, 9, 12] with a stored 9 stop at listIndex
                    // 1, while a stored 7 runs off the end and gives -1.
                    while (true) {
                        if (!iterator.hasNext()) {
                            listIndex = -1;
                            break;
                        }
                        if (((ChannelList) iterator.next()).getId() == channelListFragment.getLoadingController().selectedListIndex.get()) {
                            break;
                        }
                        listIndex++;
                    }
                    // The focus target is set and the pending-focus flag is cleared before the new
                    // data is applied.
                    channelListAdapter2.focusIndex = listIndex;
                    channelListAdapter2.focusRequested = false;
                    channelListAdapter2.notifyDataSetChanged();
                    // The rebuilt items receive the current selectedChannel as focusedChannel. It
                    // is null if no channel has arrived yet.
                    channelListAdapter2.focusedChannel = channelListFragment.selectedChannel;
                    channelListAdapter2.channelLists = channelList;
                    channelListAdapter2.notifyDataSetChanged();
                    RecyclerView adapterRecyclerView = channelListAdapter2.recyclerView;
                    if (adapterRecyclerView != null) {
                        // Posted so that the scroll and focus run after the RecyclerView has taken
                        // in the new data. The index passed may be -1.
                        adapterRecyclerView.post(new ScrollAndFocusRunnable(adapterRecyclerView, listIndex, false));
                    }
                    // The arrows are refreshed at once, against the layout that exists before the
                    // posted scroll runs.
                    channelListFragment.updateArrowVisibility();
                }
            }
        });
        ((PlayerActivityViewModel) this.playerViewModel.getValue()).currentChannel.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public final void onChanged(Object value) {
                if (value != null) {
                    TvChannel tvChannel = (TvChannel) value;
                    ChannelListFragment channelListFragment = ChannelListFragment.this;
                    channelListFragment.selectedChannel = tvChannel;
                    ChannelListAdapter channelListAdapter2 = channelListFragment.channelListAdapter;
                    if (channelListAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("channelListViewAdapter");
                        throw null;
                    }
                    // focusedChannel is replaced only when it is already non-null, that is, after
                    // the lists observer copied a non-null selectedChannel. Otherwise only
                    // focusChannel runs.
                    if (channelListAdapter2.focusedChannel != null) {
                        channelListAdapter2.focusedChannel = tvChannel;
                        channelListAdapter2.notifyDataSetChanged();
                    }
                    channelListAdapter2.focusChannel(tvChannel);
                }
            }
        });
        // deleteListEvent carries the removed ChannelList. A null value or a null consume result
        // skips the whole update.
        getLoadingController().deleteListEvent.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                OneShot oneShot = (OneShot) value;
                if (oneShot != null) {
                    Object content = oneShot.consume();
                    if (content != null) {
                        ChannelList deletedList = (ChannelList) content;
                        ChannelListAdapter channelListAdapter2 = ChannelListFragment.this.channelListAdapter;
                        if (channelListAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("channelListViewAdapter");
                            throw null;
                        }
                        Iterator<ChannelList> iterator = channelListAdapter2.channelLists.iterator();
                        ChannelList channelList;
                        // Finds the adapter entry that has the deleted list's id. If no entry
                        // matches, NoSuchElementException is thrown, so the deleted list must
                        // still be present in the adapter.
                        do {
                            if (!iterator.hasNext()) {
                                throw new NoSuchElementException("Collection contains no element matching the predicate.");
                            }
                            channelList = iterator.next();
                        } while (channelList.getId() != deletedList.getId());
                        // A copy is edited and passed to setChannelLists, so the adapter's current
                        // list object is not changed in place.
                        List<ChannelList> mutableList = CollectionsKt.toMutableList(channelListAdapter2.channelLists);
                        ((ArrayList) mutableList).remove(channelList);
                        channelListAdapter2.setChannelLists(mutableList);
                        RecyclerView adapterRecyclerView = channelListAdapter2.recyclerView;
                        if (adapterRecyclerView != null) {
                            // After the removal, the posted runnable moves to position 0 with its
                            // flag set to true.
                            adapterRecyclerView.post(new ScrollAndFocusRunnable(adapterRecyclerView, 0, true));
                        }
                        // Passing null to setSelectedList drops the removed list as the selection.
                        ChannelListFragment.this.getLoadingController().setSelectedList(null);
                    }
                }
            }
        });
        // saveListEvent carries a saved list. It replaces the custom list with the same id, or it
        // is added at the end when no entry was replaced.
        getLoadingController().saveListEvent.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                OneShot oneShot = (OneShot) value;
                if (oneShot != null) {
                    Object content = oneShot.consume();
                    if (content != null) {
                        ChannelList channelList = (ChannelList) content;
                        ChannelListAdapter channelListAdapter2 = ChannelListFragment.this.channelListAdapter;
                        if (channelListAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("channelListViewAdapter");
                            throw null;
                        }
                        ArrayList<ChannelList> updatedLists = new ArrayList<>();
                        Iterable<ChannelList> currentLists = channelListAdapter2.channelLists;
                        ArrayList<Boolean> addResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(currentLists, 10));
                        for (ChannelList channelList2 : currentLists) {
                            // a saved custom list replaces the one with the same id
                            addResults.add(Boolean.valueOf((channelList2.getId() == channelList.getId() && channelList2.isCustomList()) ? updatedLists.add(channelList) : updatedLists.add(channelList2)));
                        }
                        // contains uses ChannelList equality. If the loop inserted the saved list
                        // it is found here; otherwise it is appended. Example: a new list with id
                        // 4 among ids [1, 2, 3] becomes the fourth entry.
                        if (!updatedLists.contains(channelList)) {
                            updatedLists.add(channelList);
                        }
                        channelListAdapter2.setChannelLists(updatedLists);
                        ChannelPanelViewModel loadingController = ChannelListFragment.this.getLoadingController();
                        Iterable<TvChannelUiModel> iterableList = channelList.getList();
                        ArrayList<Integer> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterableList, 10));
                        for (TvChannelUiModel channel : iterableList) {
                            arrayList.add(Integer.valueOf(channel.getId()));
                        }
                        // Pushes the saved list's channel ids, in list order, to
                        // channelSelection.channelIds.
                        loadingController.channelSelection.channelIds.update(arrayList);
                        // Posted so that the RecyclerView applies the new lists before the arrows
                        // are measured against them.
                        view.post(new Runnable() {
                            @Override
                            public final void run() {
                                ChannelListFragment.this.updateArrowVisibility();
                            }
                        });
                    }
                }
            }
        });
        // A true payload refocuses the current channel. A false payload selects the list at the
        // first visible position and applies it to the player.
        getLoadingController().focusSelectedEvent.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object value) {
                OneShot oneShot = (OneShot) value;
                if (oneShot != null) {
                    Object content = oneShot.consume();
                    if (content != null) {
                        // When no channel has been selected yet, a true event ends here without
                        // any effect.
                        if ((Boolean) content) {
                            TvChannel tvChannel = ChannelListFragment.this.selectedChannel;
                            if (tvChannel != null) {
                                ChannelListAdapter channelListAdapter2 = ChannelListFragment.this.channelListAdapter;
                                if (channelListAdapter2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("channelListViewAdapter");
                                    throw null;
                                }
                                channelListAdapter2.focusChannel(tvChannel);
                                return;
                            }
                            return;
                        }
                        ChannelPanelBaseBinding channelPanelBaseBinding2 = ChannelListFragment.this.binding;
                        if (channelPanelBaseBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView.LayoutManager layoutManager = channelPanelBaseBinding2.channelList.getLayoutManager();
                        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                        // The position falls back to 0 when there is no LinearLayoutManager.
                        int position = linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : 0;
                        ChannelListAdapter channelListAdapter3 = ChannelListFragment.this.channelListAdapter;
                        if (channelListAdapter3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("channelListViewAdapter");
                            throw null;
                        }
                        // the last item is not a channel list
                        if (position == channelListAdapter3.getItemCount() - 1) {
                            return;
                        }
                        ChannelListAdapter channelListAdapter4 = ChannelListFragment.this.channelListAdapter;
                        if (channelListAdapter4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("channelListViewAdapter");
                            throw null;
                        }
                        // position indexes channelLists directly. An empty adapter list gives null
                        // and ends the handler here.
                        ChannelList channelList = channelListAdapter4.channelLists.isEmpty() ? null : channelListAdapter4.channelLists.get(position);
                        if (channelList == null) {
                            return;
                        }
                        Iterable<TvChannelUiModel> iterableList2 = channelList.getList();
                        if (iterableList2 == null) {
                            return;
                        }
                        ArrayList<Integer> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterableList2, 10));
                        for (TvChannelUiModel channel : iterableList2) {
                            arrayList2.add(Integer.valueOf(channel.getId()));
                        }
                        // A list with no channels is never stored or applied.
                        if (arrayList2.isEmpty()) {
                            return;
                        }
                        ChannelListAdapter channelListAdapter5 = ChannelListFragment.this.channelListAdapter;
                        if (channelListAdapter5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("channelListViewAdapter");
                            throw null;
                        }
                        int id = channelListAdapter5.channelLists.get(position).getId();
                        // Stores the list's id, not its position, under lastChannelListIndex
                        // before the selection is applied.
                        ChannelListFragment.this.getLoadingController().selectedListIndex.preferences.putInt("lastChannelListIndex", id);
                        // Position 0 clears the selected list instead of pushing ids. Every other
                        // position pushes that list's channel ids to channelSelection.
                        if (position == 0) {
                            ChannelListFragment.this.getLoadingController().setSelectedList(null);
                        } else {
                            ChannelListFragment.this.getLoadingController().channelSelection.channelIds.update(arrayList2);
                        }
                        PlayerActivityViewModel playerActivityViewModel = (PlayerActivityViewModel) ChannelListFragment.this.playerViewModel.getValue();
                        Context contextRequireContext = ChannelListFragment.this.requireContext();
                        Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext()");
                        // Runs last, after the selection state is updated, and uses the fragment's
                        // context.
                        playerActivityViewModel.applyChannelChange(contextRequireContext);
                    }
                }
            }
        });
    }

    @Override
    public void onWebSocketEvent(WebSocketUiEvent webSocketUiEvent) {
        Intrinsics.checkNotNullParameter(webSocketUiEvent, "webSocketUiEvent");
        ChannelPanelViewModel model = getLoadingController();
        Objects.requireNonNull(model);
        // Every web socket event, whatever its content, launches a WebSocketRefresher coroutine in
        // the view model's scope on the view model's dispatcher. The event itself is not passed
        // on, and the coroutine is cancelled with that scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), model.dispatcher, CoroutineStart.DEFAULT, new WebSocketRefresher(model, null));
    }

    /**
     * Sets the arrows from the first position reported by findFirstVisibleItemPosition(). Example with 3 lists: position 3
     * hides both arrows, position 0 hides only the left one, and 1 or 2 show both.
     */
    public final void updateArrowVisibility() {
        ChannelPanelBaseBinding channelPanelBaseBinding = this.binding;
        if (channelPanelBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RecyclerView.LayoutManager layoutManager = channelPanelBaseBinding.channelList.getLayoutManager();
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        // Falls back to 0 when the layout manager is missing or is not linear. Example:
        // findFirstVisibleItemPosition returns -1 when nothing is laid out; -1 matches neither
        // check below, so both arrows show.
        int position = linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : 0;
        ChannelPanelBaseBinding channelPanelBaseBinding2 = this.binding;
        if (channelPanelBaseBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ChannelListAdapter channelListAdapter = this.channelListAdapter;
        if (channelListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channelListViewAdapter");
            throw null;
        }
        // Checked first, so with no lists at all position 0 also equals the size and hides both
        // arrows.
        if (position == channelListAdapter.channelLists.size()) {
            ImageView channelPanelArrowLeftIv = channelPanelBaseBinding2.channelPanelArrowLeft;
            Intrinsics.checkNotNullExpressionValue(channelPanelArrowLeftIv, "channelPanelArrowLeftIv");
            ViewVisibilityKt.hide(channelPanelArrowLeftIv);
            ImageView channelPanelArrowRightIv = channelPanelBaseBinding2.channelPanelArrowRight;
            Intrinsics.checkNotNullExpressionValue(channelPanelArrowRightIv, "channelPanelArrowRightIv");
            ViewVisibilityKt.hide(channelPanelArrowRightIv);
            return;
        }
        if (position == 0) {
            ImageView channelPanelArrowLeftIv2 = channelPanelBaseBinding2.channelPanelArrowLeft;
            Intrinsics.checkNotNullExpressionValue(channelPanelArrowLeftIv2, "channelPanelArrowLeftIv");
            ViewVisibilityKt.hide(channelPanelArrowLeftIv2);
        } else {
            ImageView channelPanelArrowLeftIv3 = channelPanelBaseBinding2.channelPanelArrowLeft;
            Intrinsics.checkNotNullExpressionValue(channelPanelArrowLeftIv3, "channelPanelArrowLeftIv");
            ViewVisibilityKt.show(channelPanelArrowLeftIv3);
        }
        ImageView channelPanelArrowRightIv2 = channelPanelBaseBinding2.channelPanelArrowRight;
        Intrinsics.checkNotNullExpressionValue(channelPanelArrowRightIv2, "channelPanelArrowRightIv");
        ViewVisibilityKt.show(channelPanelArrowRightIv2);
    }

    /**
     * Resolves channelViewModel. Because this overrides BaseFragment, base-class code reaches the
     * same ChannelPanelViewModel as this fragment.
     */
    @Override
    public ChannelPanelViewModel getLoadingController() {
        return (ChannelPanelViewModel) this.channelViewModel.getValue();
    }
}
