/*
 * Filters guide programs for recording actions in one of two flavours, chosen by mode. Mode 0
 * accepts recordable programs that have no recording and have not yet ended. Any other mode
 * accepts recordable programs that already have a recording and are still running. Recording state
 * comes from RecordingFilter.hasRecording and recordability from ArchiveChecker.isRecordable.
 */
package app.epg.recording;

import java.util.Date;

import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.TvChannel;

import org.joda.time.DateTime;

import app.device.info.ArchiveChecker;
import kotlin.jvm.internal.Intrinsics;

public final class ProgramFilter {
   public final int mode;
   public final RecordingFilter recordingFilter;
   public final ArchiveChecker programHelper;

   public ProgramFilter(RecordingFilter recordingFilter, ArchiveChecker archiveChecker, int n) {
      this.mode = n;
      // Every branch does the same null check and the same assignments, so mode only changes the
      // behaviour of isEligible.
      switch (n) {
         default:
            Intrinsics.checkNotNullParameter(archiveChecker, "programHelper");
            this.recordingFilter = recordingFilter;
            this.programHelper = archiveChecker;
            return;
         case 0:

            Intrinsics.checkNotNullParameter(archiveChecker, "programHelper");
            this.recordingFilter = recordingFilter;
            this.programHelper = archiveChecker;
            return;
         case 1:

            Intrinsics.checkNotNullParameter(archiveChecker, "programHelper");
            this.recordingFilter = recordingFilter;
            this.programHelper = archiveChecker;
            return;
      }
   }

   /**
    * Предикат фильтра запроса
    *
    * @param epgItem Элемент программы
    * @param tvChannel Канал
    * @return boolean Если соответствует фильтру
    */
   public boolean isEligible(final EpgItem epgItem, final TvChannel tvChannel) {
      // Mode 0 compares the end time with >= and the other modes with >, so a program ending
      // exactly now passes only in mode 0. For example, with now and the end time both at
      // 20:00:00.000, a recordable unrecorded program passes mode 0, while a recordable recorded
      // one fails mode 1.
      switch (this.mode) {
         case 0:
            // Программа ещё не записана и не закончилась
            Intrinsics.checkNotNullParameter(epgItem, "epgItem");
            Intrinsics.checkNotNullParameter(tvChannel, "channel");
            return this.programHelper.isRecordable(epgItem, tvChannel)
                  && !this.recordingFilter.hasRecording(epgItem)
                  && epgItem.getEndTime().getMillis() >= new DateTime().getMillis();
         default:
            // Программа уже записана и ещё не закончилась
            Intrinsics.checkNotNullParameter(epgItem, "epgItem");
            Intrinsics.checkNotNullParameter(tvChannel, "channel");
            return this.programHelper.isRecordable(epgItem, tvChannel)
                  && this.recordingFilter.hasRecording(epgItem)
                  && epgItem.getEndTime().getMillis() > new Date().getTime();
      }
   }
}
