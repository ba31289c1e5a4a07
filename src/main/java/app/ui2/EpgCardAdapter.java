/*
 * Binds EPG cards, each a ChannelEPGCardView filling its parent, to a list of EPGCardItem. For
 * every program item it looks up the channel in the cache and asks the archive checker and the
 * recording filters which badges apply, so archive, airing, recorded and can-record flags are
 * computed at bind time rather than stored in the items. The items list is assigned from outside
 * and may be null, which yields zero cards.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.device.info.ArchiveChecker;
import app.epg.recording.ChannelProgramPredicate;
import app.epg.recording.IsProgramRecordedUseCase;
import app.epg.recording.ProgramFilter;
import app.epg.recording.RecordingFilter;
import io.reactivex.functions.Consumer;
import app.tv.util.TvHelpers;
import app.usecase.GetCachedChannelUseCase;
import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.model.EPGCardItem;
import lv.lmt.straume.view.ChannelEPGCardView;

public final class EpgCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Resolves a channel id to a cached TvChannel; a miss leaves the card without badges.
     */
    public final GetCachedChannelUseCase cachedChannelUseCase;
    public final Consumer<EPGCardItem> programClickConsumer;

    public final ProgramFilter canRecordProgramUseCase;
    public final ProgramFilter willRecordProgramUseCase;
    /**
     * Must also be a ChannelProgramPredicate, since onBindViewHolder casts it before use.
     */
    public final IsProgramRecordedUseCase isProgramRecordedUseCase;
    public final RecordingFilter willRecordSeriesUseCase;
    public final ArchiveChecker programHelper;
    /**
     * A null list counts as empty in getItemCount and onBindViewHolder.
     */
    public List<EPGCardItem> items;

    public EpgCardAdapter(GetCachedChannelUseCase cachedChannelUseCase,
                          Consumer<EPGCardItem> programClickConsumer,
                          ProgramFilter canRecordProgramUseCase,
                          ProgramFilter willRecordProgramUseCase,
                          IsProgramRecordedUseCase isProgramRecordedUseCase,
                          RecordingFilter willRecordSeriesUseCase,
                          ArchiveChecker programHelper) {
        super();
        this.cachedChannelUseCase = cachedChannelUseCase;
        this.programClickConsumer = programClickConsumer;
        this.canRecordProgramUseCase = canRecordProgramUseCase;
        this.willRecordProgramUseCase = willRecordProgramUseCase;
        this.isProgramRecordedUseCase = isProgramRecordedUseCase;
        this.willRecordSeriesUseCase = willRecordSeriesUseCase;
        this.programHelper = programHelper;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ChannelEPGCardView view = new ChannelEPGCardView(parent.getContext(), null, 0);
        // -1 is MATCH_PARENT in both directions.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        view.setLayoutParams(layoutParams);
        return new EpgCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (items != null) {
            EPGCardItem item = items.get(position);
            // This adapter only creates EpgCardViewHolder, so the cast holds for every holder it
            // binds.
            EpgCardViewHolder viewHolder = (EpgCardViewHolder) holder;
            ChannelEPGCardView cardView = viewHolder.cardView;
            cardView.setEpgCardItem(item);
            // All four flags are cleared first, so a recycled card never keeps badges from a
            // program it showed before; a program's own flags are set below.
            cardView.setArchived(false);
            cardView.setWillBeArchived(false);
            cardView.setCanRecord(false);
            cardView.setRecorded(false);
            // Non-program items and programs whose channel is not in the cache keep every flag
            // false.
            if (item.isProgram()) {
                EpgItem program = item.getProgram();
                if (program != null) {
                    TvChannel channel = cachedChannelUseCase.getChannel(item.getChannelId());
                    if (channel != null) {
                        cardView.setArchived(programHelper.isArchivePlayable(program, channel));
                        cardView.setWillBeArchived(programHelper.isCurrentlyAiring(program, channel));
                        boolean recorded = ((ChannelProgramPredicate) isProgramRecordedUseCase).isEligible(program, channel);
                        boolean willRecordProgram = willRecordProgramUseCase.isEligible(program, channel);
                        boolean willRecordSeries = willRecordSeriesUseCase.shouldRecord(program, channel);
                        boolean canRecord = canRecordProgramUseCase.isEligible(program, channel);
                        // Any one of the three sources is enough, e.g. a program not yet recorded
                        // but covered by a scheduled series recording gets the recorded badge and
                        // no can-record option.
                        boolean hasRecording = recorded || willRecordProgram || willRecordSeries;
                        boolean isRecorded = recorded || willRecordProgram || willRecordSeries;
                        cardView.setRecorded(isRecorded);
                        // Recording is offered only when nothing is recorded or scheduled yet
                        cardView.setCanRecord(canRecord && !hasRecording);
                    }
                }
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        TvHelpers.disposeIfActive(null);
    }

    public final class EpgCardViewHolder extends RecyclerView.ViewHolder {

        public ChannelEPGCardView cardView;

        public EpgCardViewHolder(@NonNull View itemView) {
            super(itemView);
            this.cardView = (ChannelEPGCardView) itemView;
            // The click listener is attached once per holder, receiving both the adapter and this
            // holder, rather than on every bind.
            cardView.setOnClickListener(new ActionClickListener(EpgCardAdapter.this, this, 0));
        }

    }
}
