/*
 * Writes a Timber debug line with the size of each emitted program list and the date range
 * captured at construction. accept casts its argument to List, so any other emitted type fails
 * with a ClassCastException.
 */
package app.epg.sync;

import java.util.List;

import org.joda.time.DateTime;

import timber.log.Timber;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Пробрасывает сообщение в лог
 * Выводит число загруженных программ
 */
public final class DateRangeLoadCallback2 implements Consumer {
   public final DateTime fromDate;
   public final DateTime toDate;

   public DateRangeLoadCallback2(final DateTime fromDate, final DateTime toDate) {
      this.fromDate = fromDate;
      this.toDate = toDate;
   }

   @Override
   public final void accept(final Object o) {
      final DateTime fromDate = this.fromDate;
      final DateTime toDate = this.toDate;
      final List list = (List)o;
      Intrinsics.checkNotNullParameter(fromDate, "$fromDate");
      Intrinsics.checkNotNullParameter(toDate, "$toDate");
      // A null list throws a NullPointerException at size() before anything is logged.
      Timber.d("Did load %d programs for %s - %s", list.size(), fromDate, toDate);
   }
}
