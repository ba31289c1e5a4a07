package app.epg.recording;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.content.TvChannel;
import lv.lmt.straume.common.api.model.profile.EpgRecord;

import org.joda.time.DateTime;

import kotlin.collections.CollectionsKt;
import app.device.info.ArchiveChecker;
import app.favorites.ProfileWatchTrackerImpl;
import app.profile2.ProfileDataSource;
import kotlin.jvm.internal.Intrinsics;

/**
 * Фильтр записи
 *
 * Собирается из {@link ProfileDataSource} откуда берется {@link EpgRecord}
 */
public final class RecordingFilter {
   /**
    * The value of mode decides what source holds. Mode 2 holds a ProfileDataSource, and the other
    * modes hold an ArchiveChecker. hasRecording reads the record cache through seriesRepository,
    * so either constructor serves it. shouldRecord casts source to ArchiveChecker, so it needs the second.
    */
   public final int mode;
   public final Object source;
   public final ProfileWatchTrackerImpl seriesRepository;

   public RecordingFilter(final ProfileDataSource profileDataSource, final ProfileWatchTrackerImpl profileWatchTrackerImpl) {
      this.mode = 2;
      Intrinsics.checkNotNullParameter(profileDataSource, "profileDataSource");
      this.source = profileDataSource;
      this.seriesRepository = profileWatchTrackerImpl;
   }

   public RecordingFilter(ProfileWatchTrackerImpl profileWatchTrackerImpl, ArchiveChecker archiveChecker, int n) {
      this.mode = n;
      switch (n) {
         default:
            Intrinsics.checkNotNullParameter(archiveChecker, "programHelper");
            this.seriesRepository = profileWatchTrackerImpl;
            this.source = archiveChecker;
            break;
         case 0:
            Intrinsics.checkNotNullParameter(archiveChecker, "programHelper");
            this.seriesRepository = profileWatchTrackerImpl;
            this.source = archiveChecker;
            break;
         case 1:
            Intrinsics.checkNotNullParameter(archiveChecker, "programHelper");
            this.seriesRepository = profileWatchTrackerImpl;
            this.source = archiveChecker;
            break;
      }
   }

   /**
    * Возвращает true если уже запланировали записи
    * @param epgItem Элемент программы
    * @return boolean Если запланирована запись
    */
   public boolean hasRecording(final EpgItem epgItem) {
      // A program counts as recorded when any cached record has the program's id as its content
      // id. It also counts when isRecordedAfter is true for its series content id and end time.
      Intrinsics.checkNotNullParameter(epgItem, "epgItem");
      final int id = epgItem.getId();
      final int seriesContentId = epgItem.getSeriesContentId();
      final DateTime endTime = epgItem.getEndTime();
      final Collection<EpgRecord> values = this.seriesRepository.dataSource.programRecordsCache.cachedValue.values();
      Intrinsics.checkNotNullExpressionValue(values, "recordedProgramsUpdatabl\u2026e.getCachedValue().values");
      // The loop reads a list built from the cached values. An empty cache skips straight to the
      // series check.
      final List records = CollectionsKt.toList(values);
      boolean recorded = false;
      if (!records.isEmpty()) {
         final Iterator iterator = records.iterator();
         while (iterator.hasNext()) {
            if (((EpgRecord) iterator.next()).getContentId() == id) {
               recorded = true;
               break;
            }
         }
      }
      // The series check runs only when no single record matched, because || short-circuits.
      return recorded || this.seriesRepository.isRecordedAfter(seriesContentId, endTime);
   }

   /**
    * Предикат фильтра запроса
    *
    * @param epgItem Элемент программы
    * @param tvChannel Канал
    * @return boolean Если соответствует фильтру
    */
   public boolean shouldRecord(final EpgItem epgItem, final TvChannel tvChannel) {
      switch (this.mode) {
         case 0:
            Intrinsics.checkNotNullParameter(epgItem, "epgItem");
            Intrinsics.checkNotNullParameter(tvChannel, "channel");
            // Mode 0 needs nPVR to be available, isRecordedAfter to be false, and the end to be
            // strictly in the future.
            return ((ArchiveChecker) this.source).isNpvrAvailable(epgItem, tvChannel)
                  && !this.seriesRepository.isRecordedAfter(epgItem.getSeriesContentId(), epgItem.getEndTime())
                  && epgItem.getEndTime().getMillis() > new DateTime().getMillis();
         default:
            Intrinsics.checkNotNullParameter(epgItem, "epgItem");
            Intrinsics.checkNotNullParameter(tvChannel, "channel");
            // Other modes need nPVR and isRecordedAfter to be true. The end time is not checked
            // here.
            return ((ArchiveChecker) this.source).isNpvrAvailable(epgItem, tvChannel)
                  && this.seriesRepository.isRecordedAfter(epgItem.getSeriesContentId(), epgItem.getEndTime());
      }
   }
}
