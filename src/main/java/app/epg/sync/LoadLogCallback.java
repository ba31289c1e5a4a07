/*
 * Logs the outcome of guide loading steps against a start time captured at construction. Kind 0
 * expects a List and logs how many programs changed since that time. Any other kind casts its
 * argument to Pair and reports how many whole seconds have passed since the start time.
 */
package app.epg.sync;

import android.util.Pair;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.base.BaseDateTime;

import timber.log.Timber;
import app.error.LogFacade;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Обработчик результатов загрузки программ телегида: пишет их в лог
 */
public final class LoadLogCallback implements Consumer {
   public final int kind;
   public final DateTime startTime;

   public LoadLogCallback(final DateTime startTime, final int kind) {
      this.kind = kind;
      this.startTime = startTime;
   }

   /** Пробрасывает сообщение в лог
    * 0 - число программ, изменённых с момента startTime,
    * иначе - время в секундах, прошедшее с startTime
    * @param o Результат загрузки
    */
    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 0: {
                final DateTime startTime = this.startTime;
                final List list = (List) o;
                Timber.Forest logWriter = Timber.Forest;
                logWriter.d("Did load %d programs changed since %s", new Object[]{list.size(), startTime});
                return;
            }
            default: {
                final BaseDateTime startTime2 = this.startTime;
                final Pair pair = (Pair)o;
                Intrinsics.checkNotNullParameter(startTime2, "$startTime");
                final long millis = new DateTime().getMillis();
                final long millis2 = startTime2.getMillis();
                // Integer division truncates toward zero, so 2999 ms elapsed becomes 2 seconds,
                // and a start time in the future yields a negative count.
                final long duration = (millis - millis2) / 1000L;
                final String string = Long.toString(duration);
                Intrinsics.checkNotNullExpressionValue(string, "toString(duration)");
                // The same seconds value goes to LogFacade.info as a bare number and to the Timber
                // debug log wrapped in a sentence.
                LogFacade.info(string);
                Timber.Forest logWriter2 = Timber.Forest;
                final String string2 = Long.toString(duration);
                logWriter2.d("It took %s seconds to get connection for fresh start", string2);
                return;
            }
        }
    }
}
