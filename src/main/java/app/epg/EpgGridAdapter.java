/*
 * A RecyclerView adapter for the EPG grid: one channel row for each entry in cardAdapters, plus
 * one trailing scroll-to-top item. ChannelSubscriber appends one ProgramRowAdapter per emitted
 * TvChannel. updatePrograms sorts a flat program list into those rows and pushes each row's
 * changes through DiffUtil. Binding pairs channels.get(n) with cardAdapters.get(n), so the two
 * lists must share order and length. programGrid is set only while the adapter is attached.
 * EpgEventSubscriber reads it to decide whether a full refresh must be deferred.
 */
package app.epg;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import app.content2.TvSubscriptionRepository;
import app.databinding.EmptyBinding;
import app.device.info.ArchiveChecker;
import app.epg.recording.IsProgramRecordedUseCase;
import app.epg.recording.ProgramFilter;
import app.epg.recording.RecordingFilter;
import app.ui2.FocusChangeAction;
import app.viewmodel.coroutines.UnlockStateProvider;

import app.time.DateConverter;

import java.util.ArrayList;
import java.util.List;

import lv.lmt.straume.R;
import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.epg.ProgramGrid;
import lv.lmt.straume.model.EPGCardItem;
import lv.lmt.straume.view.EPGCardView;
import lv.lmt.straume.viewmodel.EPGViewModel;

import kotlin.Pair;
import kotlin.Unit;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class EpgGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final EPGViewModel viewModel;
    public final ProgramFilter canRecordProgram;
    public final ProgramFilter willRecordProgram;
    public final IsProgramRecordedUseCase isProgramRecorded;
    public final RecordingFilter willRecordSeries;
    public final ArchiveChecker programHelper;
    public final TvSubscriptionRepository subscriptionRepository;
    public final Function1<EPGCardView, Unit> onProgramClick;
    /**
     * Index n holds the row adapter for channels.get(n), and the list is never cleared here. The
     * same row adapter is handed to whichever view binds position n.
     */
    public final List<ProgramRowAdapter> cardAdapters = new ArrayList<>();

    /**
     * A null value makes channel rows bind nothing.
     */
    public List<TvChannel> channels;
    /**
     * Non-null only between attach and detach.
     */
    public ProgramGrid programGrid;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the adapter, so the
     * adapter must be built on a looper thread such as the main thread.
     */
    public final Handler handler = new Handler();
    public Disposable resourceHandle;

    public EpgGridAdapter(final EPGViewModel epgViewModel, final ProgramFilter canRecordProgramUseCase, final ProgramFilter willRecordProgramUseCase, final IsProgramRecordedUseCase isProgramRecordedUseCase, final RecordingFilter willRecordSeriesUseCase, final ArchiveChecker programHelper, final TvSubscriptionRepository tvSubscriptionRepository, final Function1<? super EPGCardView, Unit> onProgramClick) {
        super();
        // These parameters fail fast with their own names. epgViewModel and onProgramClick are not
        // checked.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canRecordProgramUseCase, "canRecordProgramUseCase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(willRecordProgramUseCase, "willRecordProgramUseCase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(isProgramRecordedUseCase, "isProgramRecordedUseCase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(willRecordSeriesUseCase, "willRecordSeriesUseCase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(programHelper, "programHelper");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tvSubscriptionRepository, "tvSubscriptionRepository");
        this.viewModel = epgViewModel;
        this.canRecordProgram = canRecordProgramUseCase;
        this.willRecordProgram = willRecordProgramUseCase;
        this.isProgramRecorded = isProgramRecordedUseCase;
        this.willRecordSeries = willRecordSeriesUseCase;
        this.programHelper = programHelper;
        this.subscriptionRepository = tvSubscriptionRepository;
        this.onProgramClick = (Function1<EPGCardView, Unit>)onProgramClick;
    }

    /**
     * Each row keeps only the programs whose channel id equals its own. With R rows and P programs
     * that is R × P comparisons. Programs for channels that have no row are dropped.
     */
    public final void updatePrograms(final List<EpgItem> programs, final boolean scrollToCurrentTime) {
        for (final ProgramRowAdapter programRowAdapter : this.cardAdapters) {
            final ArrayList<EpgItem> channelPrograms = new ArrayList<>();
            for (final EpgItem program : programs) {
                if (program.getChannelContentId() == programRowAdapter.channelId) {
                    channelPrograms.add(program);
                }
            }
            // collectionSizeOrDefault returns the list's size here, so the capacity matches the
            // number of filtered programs.
            final ArrayList<EPGCardItem> cardItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(channelPrograms, 10));
            for (final EpgItem program : channelPrograms) {
                cardItems.add(new EPGCardItem(program));
            }
            final List<EPGCardItem> n0 = CollectionsKt.toMutableList(cardItems);
            // The row's cards go to UnlockStateProvider.fillEpgGaps together with the
            // DateConverter window bounds and scrollToCurrentTime. The result is copied into a
            // mutable list and becomes newCards.
            programRowAdapter.newCards = CollectionsKt.toMutableList(UnlockStateProvider.fillEpgGaps(programRowAdapter.channelId, n0, DateConverter.getWindowStartMillis(), DateConverter.getWindowEndMillis(), scrollToCurrentTime));
            // The old cards are copied before cards is cleared, because cards is mutated in place
            // and the diff needs the previous contents intact.
            final ArrayList<EPGCardItem> oldProgramList = new ArrayList<>();
            oldProgramList.addAll(programRowAdapter.cards);
            programRowAdapter.cards.clear();
            // cards already holds the new list before updates are dispatched, so the row's item
            // count matches the positions DiffUtil reports. Example: old [A,B], new [B,C] gives a
            // removal of A and an insertion of C.
            programRowAdapter.cards.addAll(programRowAdapter.newCards);
            // Move detection is on, and every insert, remove or move notification also re-scrolls
            // the row through ProgramUpdateCallback.
            DiffUtil.calculateDiff(programRowAdapter.new ProgramDiffCallback(oldProgramList, programRowAdapter.newCards), true).dispatchUpdatesTo(new ProgramUpdateCallback(programRowAdapter));
        }
    }

    public int getItemCount() {
        // The extra item is the scroll-to-top button. Example: 3 rows give 4 items, with positions
        // 0–2 as rows and position 3 as the button.
        return this.cardAdapters.size() + 1;
    }

    public int getItemViewType(final int n) {
        int n2;
        // Only the last position gets type 5, which onCreateViewHolder turns into the button.
        // Every other position gets a channel row.
        if (this.cardAdapters.size() == n) {
            n2 = 5;
        }
        else {
            n2 = 0;
        }
        return n2;
    }

    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // The host must be a ProgramGrid; any other RecyclerView fails the cast.
        this.programGrid = (ProgramGrid)recyclerView;
        super.onAttachedToRecyclerView(recyclerView);
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (viewHolder instanceof ChannelViewHolder) {
            final ChannelViewHolder channelViewHolder = (ChannelViewHolder)viewHolder;
            if (this.programGrid != null) {
                final List<TvChannel> channels = this.channels;
                if (channels != null) {
                    // If channels is shorter than cardAdapters, this throws
                    // IndexOutOfBoundsException for the extra rows.
                    final TvChannel channel = channels.get(n);
                    if (channel != null) {
                        final EpgProgramRowView channelView = channelViewHolder.channelView;
                        channelView.setProgramRowEpgModel(this.viewModel);
                        channelView.setProgramRowChannel(channel);
                        channelView.setChannelImage(channel.getLogoURL());
                        final ProgramGrid programGrid = this.programGrid;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(programGrid);
                        channelView.setProgramRowProgramGrid(programGrid);
                        channelView.setProgramListAdapter(this.cardAdapters.get(n));
                        // The first value of the view model's time-index pair scrolls each newly
                        // bound row to the same time as the rest of the grid. With no value yet,
                        // it scrolls to 0.
                        final Pair d = this.viewModel.timeIndexLiveData.getValue();
                        int n3;
                        if (d != null) {
                            n3 = ((Number)d.getFirst()).intValue();
                        }
                        else {
                            n3 = 0;
                        }
                        channelView.binding.programRow.scrollToTime(n3);
                        // The row is marked available or not based on the subscription
                        // repository's access check for this channel.
                        channelView.setAvailable(this.subscriptionRepository.hasAccess(channel, false));
                    }
                }
            }
        }
        else {
            final boolean b = viewHolder instanceof ScrollToTopViewHolder;
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (n == 5) {
            final Context context = viewGroup.getContext();
            final DataBindingComponent defaultComponent = DataBindingUtil.getDefaultComponent();
            // Inflating with no parent and attachToRoot false leaves the root without layout
            // params, which is why they are set explicitly below: full width, wrapped height.
            final EmptyBinding binder = (EmptyBinding) ViewDataBinding.inflateInternal(LayoutInflater.from(context), R.layout.view_epg_list_scroll_to_top_btn, (ViewGroup)null, false, (DataBindingComponent)null);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)binder, "inflate(LayoutInflater.from(parent.context))");
            final View m = binder.getRoot();
            m.setLayoutParams((ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-1, -2));
            // The button is focusable so D-pad navigation can reach it. Focus changes and clicks
            // are wired through FocusChangeAction and ActionClickListener.
            m.setFocusable(true);
            m.setOnFocusChangeListener((View.OnFocusChangeListener)new FocusChangeAction((ViewDataBinding)binder, m, 1));
            m.setOnClickListener((View.OnClickListener)new ActionClickListener(this, 0));
            return (RecyclerView.ViewHolder)new ScrollToTopViewHolder(binder);
        }
        final Context context2 = viewGroup.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)context2, "parent.context");
        // Any view type other than 5 gets a fresh channel row view.
        return (RecyclerView.ViewHolder)new ChannelViewHolder(new EpgProgramRowView(context2, null, 0, 6));
    }

    public void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onDetachedFromRecyclerView(recyclerView);
        // Clearing programGrid stops binding from using a grid that is gone and makes
        // EpgEventSubscriber refresh immediately.
        this.programGrid = null;
    }

    public void onViewRecycled(final RecyclerView.ViewHolder viewHolder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "holder");
        final ChannelViewHolder channelViewHolder = viewHolder instanceof ChannelViewHolder ? (ChannelViewHolder)viewHolder : null;
        if (channelViewHolder != null) {
            // The bitmap in rightIv is cleared so a recycled row drops its image before it is
            // bound to another channel.
            channelViewHolder.channelView.binding.rightIv.setImageBitmap(null);
        }
        super.onViewRecycled(viewHolder);
    }

    public final class ChannelViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * The same view is also this holder's itemView.
         */
        public final EpgProgramRowView channelView;

        public ChannelViewHolder(final EpgProgramRowView channelView) {
            super(channelView);
            this.channelView = channelView;
        }
    }

    /**
     * Holds only the inflated button root, because the trailing item needs no per-position
     * binding.
     */
    public final class ScrollToTopViewHolder extends RecyclerView.ViewHolder
    {
        public ScrollToTopViewHolder(final EmptyBinding emptyBinding) {
            super(emptyBinding.getRoot());
        }
    }
}
