/*
 * Decides whether a program counts as an archived recording for a channel. isEligible combines the
 * parental lock state from ContentCacheHolder, the recordability and archive-window checks of
 * ArchiveChecker, and the recording lookup of RecordingFilter. All three collaborators are set
 * once in the constructor and only read afterwards.
 */
package app.epg.recording;


import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.TvChannel;

import time.Clock;

import app.device.info.ArchiveChecker;
import app.state.ChannelRepositoryImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 *  Предикат: программа записана, уже закончилась и доступна в архиве канала
 */
public final class ChannelProgramPredicate implements IsProgramRecordedUseCase {
    public final RecordingFilter recordingFilter;
    public final ArchiveChecker programHelper;
    public final ContentCacheHolder parentalLock;

    /**
     * channelRepository is passed to Intrinsics.checkNotNullParameter but not stored.
     */
    public ChannelProgramPredicate(final RecordingFilter recordingFilter, final ArchiveChecker programHelper, final ChannelRepositoryImpl channelRepository, final ContentCacheHolder parentalLock) {
        Intrinsics.checkNotNullParameter(programHelper, "programHelper");
        Intrinsics.checkNotNullParameter(channelRepository, "channelRepository");
        this.recordingFilter = recordingFilter;
        this.programHelper = programHelper;
        this.parentalLock = parentalLock;
    }

    /** Предикат фильтра запроса
     *
     * @param epgItem Элемент программы
     * @param tvChannel Канал
     * @return boolean Если соответствует фильтру
     */
    @Override
    public boolean isEligible(final EpgItem epgItem, final TvChannel tvChannel) {
        Intrinsics.checkNotNullParameter(epgItem, "epgItem");
        Intrinsics.checkNotNullParameter(tvChannel, "channel");
        // A locked state rejects every program before any other collaborator is asked.
        if (this.parentalLock.isLocked()) {
            return false;
        }
        // The && chain short-circuits, so the archive window is only checked for programs that are
        // recordable and already recorded. The end-time test is strict, so a program ending
        // exactly at the current clock millisecond is rejected.
        return this.programHelper.isRecordable(epgItem, tvChannel)
                && this.recordingFilter.hasRecording(epgItem)
                && epgItem.getEndTime().getMillis() < Clock.currentTimeMillis()
                && this.programHelper.isWithinArchiveWindow(tvChannel, epgItem);
    }
}
