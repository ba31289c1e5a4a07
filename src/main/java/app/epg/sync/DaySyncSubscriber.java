package app.epg.sync;

import org.joda.time.DateTime;

import bd.Observable;
import kotlin.Triple;
import pc.SyncAction;
import pc.SyncEmitter;

/**
 * Emits two program windows for dayOffset and then calls emitter.a().
 */
public final class DaySyncSubscriber implements SyncAction {
   public final int dayOffset;

   public DaySyncSubscriber(final int dayOffset) {
      this.dayOffset = dayOffset;
   }

   @Override
   public final void subscribe(final SyncEmitter syncEmitter) {
      final int n = this.dayOffset;
      final DateTime startTime = new DateTime().O().i();
      // The first window spans from startTime to b0(192). The second window applies U(192) to both
      // of these ends.
      final DateTime endTime = startTime.b0(192);
      final Triple programWindow = new Triple<>(startTime, endTime, n);
      final Observable.Emitter emitter = (Observable.Emitter) syncEmitter;
      // Each window is handed on only while emitter.i() is false. emitter.a() is called either
      // way.
      if (!emitter.i()) {
         emitter.i.g(programWindow);
      }
      // То же окно, сдвинутое на 192 назад
      final Triple programWindow2 = new Triple<>(startTime.U(192), endTime.U(192), n);
      if (!emitter.i()) {
         emitter.i.g(programWindow2);
      }
      emitter.a();
   }
}
