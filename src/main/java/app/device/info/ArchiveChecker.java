/*
 * Decides, for one EPG item on one channel, whether catch-up playback, recording, series nPVR or
 * live catch-up apply. Every check returns false while the EPG repository is disabled, and every
 * check except the archive window also returns false for blacked-out items. A non-null flag on the
 * item overrides the matching channel default. isArchivePlayable combines three checks: catch-up
 * available, program already ended, and program start inside the archive window.
 */
package app.device.info;

import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.TvChannel;

import app.data.ArchiveRepository;
import app.data.TvEpgRepository;
import time.Clock;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

public final class ArchiveChecker {
    public final ArchiveRepository archiveRepository;
    public final TvEpgRepository epgRepository;

    public ArchiveChecker(ArchiveRepository archiveRepository2, TvEpgRepository tvEpgRepository) {
        this.archiveRepository = archiveRepository2;
        this.epgRepository = tvEpgRepository;
    }

    public final boolean isArchivePlayable(EpgItem epgItem, TvChannel tvChannel) {
        long now = new DateTime().getMillis();
        // The end-time and window checks run only when catch-up is available, and the program must
        // already have ended by the device clock.
        return isCatchUpAvailable(epgItem, tvChannel) && epgItem.getEndTime().getMillis() < now && isWithinArchiveWindow(tvChannel, epgItem);
    }

    public final boolean isWithinArchiveWindow(TvChannel tvChannel, EpgItem epgItem) {
        long j;
        if (!this.epgRepository.isEnabled()) {
            return false;
        }
        int archiveDays = this.archiveRepository.getArchiveDays();
        // A positive recording buffer takes precedence over archiveDays. For example, a 7200 s
        // buffer puts the window start two hours ago, unless archiveAvailableFrom is later.
        if (tvChannel.getRecordingBufferLengthSeconds() > 0) {
            DateTime dateTime = new DateTime();
            int recordingBufferLengthSeconds = tvChannel.getRecordingBufferLengthSeconds();
            if (recordingBufferLengthSeconds != 0) {
                dateTime = dateTime.withMillis(dateTime.getChronology().seconds().subtract(dateTime.getMillis(), recordingBufferLengthSeconds));
            }
            j = Math.max(dateTime.getMillis(), tvChannel.getArchiveAvailableFrom().getMillis());
        } else if (archiveDays > 0) {
            // For 7 archive days the window starts 604,800,000 ms before now, or at
            // archiveAvailableFrom if that is later; the product is computed as a long.
            j = Math.max(new DateTime().minus(((long) archiveDays) * 86400000L).getMillis(), tvChannel.getArchiveAvailableFrom().getMillis());
        } else {
            // With no buffer and no archive days, the channel's archiveAvailableFrom alone bounds
            // the window.
            j = tvChannel.getArchiveAvailableFrom().getMillis();
        }
        // The comparison is strict, so a program starting exactly at the window start is outside
        // it.
        return j < epgItem.getStartTime().getMillis();
    }

    public final boolean isRecordable(EpgItem epgItem, TvChannel tvChannel) {
        boolean z;
        boolean hasBlackout = epgItem.getHasBlackout();
        Boolean hasNpvr = epgItem.getHasNpvr();
        BaseDateTime startTime = epgItem.getStartTime();
        if (this.epgRepository.isEnabled() && !hasBlackout) {
            if (hasNpvr != null) {
                z = hasNpvr.booleanValue();
            } else {
                z = tvChannel.getHasNpvr();
            }
            long j = 0;
            // A null start time counts as 0 ms. It then passes only if archiveAvailableFrom is at
            // or before the epoch.
            if (z && (startTime != null ? startTime.getMillis() : j) >= tvChannel.getArchiveAvailableFrom().getMillis()) {
                return true;
            }
        }
        return false;
    }

    public final boolean isNpvrAvailable(EpgItem epgItem, TvChannel tvChannel) {
        if (this.epgRepository.isEnabled() && !epgItem.getHasBlackout()) {
            Boolean hasNpvr = epgItem.getHasNpvr();
            // Series nPVR also needs a positive series content id. A recordable single program
            // with id 0 fails here.
            if ((hasNpvr != null ? hasNpvr.booleanValue() : tvChannel.getHasNpvr()) && epgItem.getSeriesContentId() > 0) {
                return true;
            }
        }
        return false;
    }

    public final boolean isCatchUpAvailable(EpgItem epgItem, TvChannel tvChannel) {
        if (!this.epgRepository.isEnabled() || epgItem.getHasBlackout()) {
            return false;
        }
        Boolean hasCatchUp = epgItem.getHasCatchUp();
        if (hasCatchUp != null ? hasCatchUp.booleanValue() : tvChannel.getHasCatchUp()) {
            return true;
        }
        return false;
    }

    public final boolean isCurrentlyAiring(EpgItem epgItem, TvChannel tvChannel) {
        // Only the end time is compared, using Clock.now(). A catch-up item that has not started
        // yet also returns true.
        return isCatchUpAvailable(epgItem, tvChannel) && epgItem.getEndTime().getMillis() > Clock.now();
    }
}
