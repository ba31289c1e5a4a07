/*
 * Logs at debug level through Timber how many programs a load returned for the date range fixed at
 * construction. The emitted value must be a List, otherwise the cast in accept throws a
 * ClassCastException.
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
public final class DateRangeLoadCallback implements Consumer {
  public final DateTime fromDate;
  public final DateTime toDate;

  public DateRangeLoadCallback(final DateTime fromDate, final DateTime toDate) {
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
    Timber.Forest logWriter = Timber.Forest;
    // The range bounds are formatted with DateTime.toString, so the log shows full ISO timestamps.
    logWriter.d("Did load %d programs for %s - %s", new Object[]{list.size(), fromDate, toDate});
  }
}
