/*
 * Derives the on-screen flags for one guide programme on one channel: whether it counts as
 * recorded, whether it can be recorded, whether its archive is playable and whether it is
 * currently airing. Each check is delegated to an injected use case or to the ArchiveChecker, and
 * the results land in four ObservableField values that bindings and focus handlers read. The
 * constructor stores everything and then calls refresh, which can be called again later to
 * recompute all four flags from the same program and channel.
 */
package app.epg;

import androidx.databinding.ObservableField;

import androidx.lifecycle.ViewModel;

import app.device.info.ArchiveChecker;

import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.TvChannel;

import app.epg.recording.IsProgramRecordedUseCase;
import app.epg.recording.ProgramFilter;
import app.epg.recording.RecordingFilter;

import kotlin.jvm.internal.Intrinsics;

public final class EpgItemViewModel extends ViewModel {
    /**
     * When false, refresh returns at once and the four fields are never set, so they keep their
     * initial null; the focus listener then falls back to false for three of them and keeps null
     * for archive playability.
     */
    public final boolean recordingEnabled;
    public final TvChannel channel;
    public final ProgramFilter canRecordProgramUseCase;
    public final ProgramFilter willRecordProgramUseCase;
    public final IsProgramRecordedUseCase isProgramRecordedUseCase;
    public final RecordingFilter willRecordSeriesUseCase;
    public final ArchiveChecker programHelper;
    public final EpgItem program;
    public final ObservableField<Boolean> isRecordedField = new ObservableField<>();
    public final ObservableField<Boolean> canRecordField = new ObservableField<>();
    public final ObservableField<Boolean> archivePlayableField = new ObservableField<>();
    public final ObservableField<Boolean> willBeArchivedField = new ObservableField<>();

    public EpgItemViewModel(boolean recordingEnabled, EpgItem program, TvChannel channel, ProgramFilter canRecordProgramUseCase, ProgramFilter willRecordProgramUseCase, IsProgramRecordedUseCase isProgramRecordedUseCase, RecordingFilter willRecordSeriesUseCase, ArchiveChecker programHelper) {
        Intrinsics.checkNotNullParameter(canRecordProgramUseCase, "canRecordProgramUseCase");
        Intrinsics.checkNotNullParameter(willRecordProgramUseCase, "willRecordProgramUseCase");
        Intrinsics.checkNotNullParameter(isProgramRecordedUseCase, "isProgramRecordedUseCase");
        Intrinsics.checkNotNullParameter(willRecordSeriesUseCase, "willRecordSeriesUseCase");
        Intrinsics.checkNotNullParameter(programHelper, "programHelper");
        this.recordingEnabled = recordingEnabled;
        this.program = program;
        this.channel = channel;
        this.canRecordProgramUseCase = canRecordProgramUseCase;
        this.willRecordProgramUseCase = willRecordProgramUseCase;
        this.isProgramRecordedUseCase = isProgramRecordedUseCase;
        this.willRecordSeriesUseCase = willRecordSeriesUseCase;
        this.programHelper = programHelper;
        // Runs last, after every field is assigned, because refresh reads the program, the channel
        // and all the use cases.
        refresh();
    }

    public final void refresh() {
        if (this.recordingEnabled) {
            TvChannel tvChannel = this.channel;
            boolean recorded = false;
            // every check runs; the recorded flag also needs the program to start within the channel's archive
            boolean isRecorded = this.isProgramRecordedUseCase.isEligible(this.program, tvChannel);
            boolean willRecordProgram = this.willRecordProgramUseCase.isEligible(this.program, this.channel);
            boolean willRecordSeries = this.willRecordSeriesUseCase.shouldRecord(this.program, this.channel);
            boolean canRecordProgram = this.canRecordProgramUseCase.isEligible(this.program, this.channel);
            boolean willRecord = isRecorded || willRecordProgram || willRecordSeries;
            // Example: with the archive available from 09:00 and a programme starting at 08:30,
            // the flag stays false even when a recording exists or is scheduled; a start at 09:00
            // or later makes it true. Both times are compared in epoch milliseconds.
            if (willRecord && this.program.getStartTime().getMillis() >= this.channel.getArchiveAvailableFrom().getMillis()) {
                recorded = true;
            }
            this.isRecordedField.set(Boolean.valueOf(recorded));
            this.canRecordField.set(Boolean.valueOf(canRecordProgram));
            this.archivePlayableField.set(Boolean.valueOf(this.programHelper.isArchivePlayable(this.program, this.channel)));
            // Filled from isCurrentlyAiring, not from an archive check.
            this.willBeArchivedField.set(Boolean.valueOf(this.programHelper.isCurrentlyAiring(this.program, this.channel)));
        }
    }
}
