/*
 * A horizontal adapter of program cards for a single channel row. cards is the list that is shown.
 * EpgGridAdapter.updatePrograms writes newCards and copies it into cards, then diffs the old and
 * new lists with ProgramDiffCallback. ProgramUpdateCallback forwards the result here and calls
 * refreshSelection. Each bound program card gets an EpgItemViewModel built from the recording use
 * cases shared with the grid.
 */
package app.epg;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.epg.recording.IsProgramRecordedUseCase;
import app.epg.recording.ProgramFilter;
import app.epg.recording.RecordingFilter;
import app.device.info.ArchiveChecker;
import app.ui2.MultiClickListener;

import java.util.ArrayList;
import java.util.List;

import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.epg.ProgramRow;
import lv.lmt.straume.model.EPGCardItem;
import lv.lmt.straume.view.EPGCardView;
import lv.lmt.straume.viewmodel.EPGViewModel;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class ProgramRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Compared with EpgItem.getChannelContentId to pick this row's programs.
     */
    public final int channelId;
    public final EPGViewModel epgViewModel;
    public final ProgramFilter canRecordProgram;
    public final ProgramFilter willRecordProgram;
    public final IsProgramRecordedUseCase isProgramRecorded;
    public final RecordingFilter willRecordSeries;
    public final ArchiveChecker programHelper;
    public final Function1<EPGCardView, Unit> onProgramClick;
    /**
     * Non-null only while the adapter is attached. While it is null, refreshSelection does
     * nothing.
     */
    public ProgramRow programRow;
    /**
     * The list that item counts and binding read. It is replaced in place, never reassigned, by
     * updatePrograms.
     */
    public List<EPGCardItem> cards = new ArrayList<>();
    public List<EPGCardItem> newCards = new ArrayList<>();

    public ProgramRowAdapter(int channelId, final EPGViewModel epgViewModel, final ProgramFilter canRecordProgramUseCase, final ProgramFilter willRecordProgramUseCase, final IsProgramRecordedUseCase isProgramRecordedUseCase, final RecordingFilter willRecordSeriesUseCase, final ArchiveChecker programHelper, final Function1<? super EPGCardView, Unit> onProgramClickAction) {
        super();
        this.channelId = channelId;
        this.epgViewModel = epgViewModel;
        this.canRecordProgram = canRecordProgramUseCase;
        this.willRecordProgram = willRecordProgramUseCase;
        this.isProgramRecorded = isProgramRecordedUseCase;
        this.willRecordSeries = willRecordSeriesUseCase;
        this.programHelper = programHelper;
        this.onProgramClick = (Function1<EPGCardView, Unit>)onProgramClickAction;
    }

    /**
     * Runs after every diff notification. It scrolls back to the view model's current time index,
     * or to 0 if there is none, but only when the row is attached and shown.
     */
    public static final void refreshSelection(final ProgramRowAdapter programRowAdapter) {
        final ProgramRow programRow = programRowAdapter.programRow;
        if (programRow != null && programRow.isShown()) {
            final Pair d = programRow.getEpgViewModel().timeIndexLiveData.getValue();
            programRow.scrollToTime((d != null) ? ((Number)d.getFirst()).intValue() : 0);
        }
    }

    public int getItemCount() {
        return this.cards.size();
    }

    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView);
        this.programRow = (ProgramRow)recyclerView;
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "holder");
        final EPGCardItem epgCardItem = this.cards.get(n);
        // There is only one view type, so every holder is a CardViewHolder.
        final CardViewHolder cardViewHolder = (CardViewHolder)viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(epgCardItem, "epgCardItem");
        cardViewHolder.cardView.setEpgCardItem(epgCardItem);
        // A new listener is set on every bind so it refers to the holder now showing this card.
        cardViewHolder.cardView.setOnClickListener(new MultiClickListener(this, cardViewHolder, 2));
        final TvChannel channel = this.epgViewModel.findChannel(epgCardItem.getChannelId());
        // A view model is set only for program cards that carry a program and whose channel the
        // view model can find; other cards get none in this bind.
        if (epgCardItem.isProgram() && channel != null) {
            final EpgItem program = epgCardItem.getProgram();
            if (program != null) {
                final EPGViewModel epgViewModel = this.epgViewModel;
                // The first argument comes from the program helper's epgRepository.isEnabled().
                cardViewHolder.cardView.setViewModel(new EpgItemViewModel(epgViewModel.getProgramHelper().epgRepository.isEnabled(), program, channel, this.canRecordProgram, this.willRecordProgram, this.isProgramRecorded, this.willRecordSeries, this.programHelper));
            }
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        final Context context = viewGroup.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        return new CardViewHolder(new EPGCardView(context, null, 0, 6, null));
    }

    public void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onDetachedFromRecyclerView(recyclerView);
        // Clearing programRow turns refreshSelection into a no-op once the row is detached.
        this.programRow = null;
    }

    public final class CardViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Matches the default view type 0, since getItemViewType is not overridden.
         */
        public static final int viewType = 0;
        public final EPGCardView cardView;

        public CardViewHolder(final EPGCardView cardView) {
            super(cardView);
            this.cardView = cardView;
        }
    }

    /**
     * An inner class, so it is created through an adapter instance, as in updatePrograms.
     */
    public final class ProgramDiffCallback extends DiffUtil.Callback
    {
        public final List<EPGCardItem> newCards;
        public final List<EPGCardItem> oldCards;

        public ProgramDiffCallback(final List<EPGCardItem> oldCards, final List<EPGCardItem> newPrograms) {
            super();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newPrograms, "newPrograms");
            this.oldCards = oldCards;
            this.newCards = newPrograms;
        }

        public boolean areContentsTheSame(final int n, final int n2) {
            // Every matched pair counts as unchanged, so DiffUtil reports only inserts, removals
            // and moves.
            return true;
        }

        public boolean areItemsTheSame(final int n, final int n2) {
            // Items match by equals on EPGCardItem, so an equal card keeps its position's view.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.oldCards.get(n), this.newCards.get(n2));
        }

        public int getNewListSize() {
            return this.newCards.size();
        }

        public int getOldListSize() {
            return this.oldCards.size();
        }
    }
}
