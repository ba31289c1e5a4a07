/*
 * On each subscription, emits two time windows as Triples of start, end and the stored day offset,
 * then completes. The first window covers the 192 hours starting at the current hour, and the
 * second covers the 192 hours just before it.
 */
package app.epg.sync;

import org.joda.time.DateTime;

import io.reactivex.internal.operators.observable.ObservableCreate;
import kotlin.Triple;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;

public final class DaySyncSubscriber implements ObservableOnSubscribe {
   public final int dayOffset;

   public DaySyncSubscriber(final int dayOffset) {
      this.dayOffset = dayOffset;
   }

   @Override
   public final void subscribe(final ObservableEmitter syncEmitter) {
      final int n = this.dayOffset;
      // Flooring makes both windows start on a whole hour. For example, at 14:37 the first window
      // runs from today's 14:00 to 14:00 eight days later.
      final DateTime startTime = new DateTime().hourOfDay().roundFloorCopy();
      final DateTime endTime = startTime.plusHours(192);
      final Triple programWindow = new Triple<>(startTime, endTime, n);
      final ObservableEmitter emitter = (ObservableEmitter) syncEmitter;
      if (!emitter.isDisposed()) {
         emitter.onNext(programWindow);
      }
      // То же окно, сдвинутое на 192 назад
      final Triple programWindow2 = new Triple<>(startTime.minusHours(192), endTime.minusHours(192), n);
      if (!emitter.isDisposed()) {
         emitter.onNext(programWindow2);
      }
      emitter.onComplete();
   }
}
