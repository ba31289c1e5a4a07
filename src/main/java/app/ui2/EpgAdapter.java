/*
 * Lists channel days in a RecyclerView, with each row a VerticalEPGView backed by its own
 * EpgCardAdapter. The seven constructor dependencies are only stored, then handed to each
 * EpgCardAdapter made in onCreateViewHolder. On bind, focusedIndex, focusedProgram and autoFocus
 * decide whether the row focuses one given program or falls back to its last focused one. Callers
 * set these fields and channelDays directly.
 */
package app.ui2;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.device.info.ArchiveChecker;
import app.epg.recording.IsProgramRecordedUseCase;
import app.epg.recording.ProgramFilter;
import app.epg.recording.RecordingFilter;
import app.usecase.GetCachedChannelUseCase;
import timber.log.Timber;

import java.util.List;

import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.model.ChannelDay;
import lv.lmt.straume.model.EPGCardItem;
import lv.lmt.straume.view.VerticalEPGView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class EpgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArchiveChecker recordHandler;
    public final ProgramFilter programClickHandler;
    public final ProgramFilter channelClickHandler;
    public final IsProgramRecordedUseCase timeHandler;
    public final RecordingFilter programFocusHandler;
    public final GetCachedChannelUseCase epgRepository;
    public final Consumer<EPGCardItem> programListener;
    /**
     * The row position that should receive focusedProgram. The constructor sets it to -1, which
     * matches no position.
     */
    public int focusedIndex;
    public EPGCardItem focusedProgram;
    public List<ChannelDay> channelDays;
    /**
     * When false, no bound row takes focusedProgram, even the row at focusedIndex.
     */
    public boolean autoFocus;

    public EpgAdapter(GetCachedChannelUseCase epgRepository, ProgramFilter programClickHandler, ProgramFilter channelClickHandler, IsProgramRecordedUseCase timeHandler, RecordingFilter programFocusHandler, ArchiveChecker recordHandler, Consumer<EPGCardItem> programListener) {

        this.epgRepository = epgRepository;
        this.programClickHandler = programClickHandler;
        this.channelClickHandler = channelClickHandler;
        this.timeHandler = timeHandler;
        this.programFocusHandler = programFocusHandler;
        this.recordHandler = recordHandler;
        this.programListener = programListener;

        this.focusedIndex = -1;
        this.autoFocus = true;
    }

    @Override
    public int getItemCount() {
        // A null channelDays counts as an empty list.
        return channelDays != null ? channelDays.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");

        if (channelDays != null) {
            ChannelDay channelDayItem = channelDays.get(position);
            // The cast holds because onCreateViewHolder only creates EpgViewHolder instances.
            EpgViewHolder holder = (EpgViewHolder) viewHolder;
            Intrinsics.checkNotNullParameter(channelDayItem, "channelDay");

            VerticalEPGView epgView = holder.view;
            EpgAdapter adapter = this;
            ChannelDay channelDay = channelDayItem;
            epgView.setEpgCardItemList(channelDay.getEpgCardItemList());

            // Example: with focusedIndex 2 and a program set, row 2 focuses that program, while
            // rows 0, 1 and 3 call focusLastsFocusedProgram.
            if (adapter.focusedIndex == position && adapter.focusedProgram != null && adapter.autoFocus) {
                Timber.Forest logWriter = Timber.Forest;
                StringBuilder append = new StringBuilder().append("Focusing index: ").append(adapter.focusedIndex).append("; program:");
                EPGCardItem ePGCardItem = adapter.focusedProgram;
                Content program;
                Integer programId;
                // The log shows a null id when the card item has no program content.
                if (ePGCardItem != null && (program = ePGCardItem.getProgram()) != null) {
                    programId = program.getId();
                } else {
                    programId = null;
                }

                logWriter.d(append.append(programId).toString());
                EPGCardItem focusedProgram = adapter.focusedProgram;
                Intrinsics.checkNotNull(focusedProgram);
                epgView.focusProgram(focusedProgram);
            } else {
                epgView.focusLastsFocusedProgram();
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passes the stored dependencies in EpgCardAdapter's parameter order, which differs from
        // this constructor's order. Each new row gets its own card adapter.
        EpgCardAdapter cardAdapter = new EpgCardAdapter(epgRepository, programListener, programClickHandler, channelClickHandler, timeHandler, programFocusHandler, recordHandler);
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        VerticalEPGView verticalEPGView = new VerticalEPGView(context, cardAdapter);
        return new EpgViewHolder(verticalEPGView);
    }


    public final class EpgViewHolder extends RecyclerView.ViewHolder {
        public VerticalEPGView view;

        public EpgViewHolder(VerticalEPGView view) {
            super(view);
            this.view = view;
        }
    }

}
