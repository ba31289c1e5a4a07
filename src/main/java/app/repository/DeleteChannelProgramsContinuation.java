/*
 * Coroutine body that passes channelIds to the DAO's deleteProgramsForChannels and yields the
 * deleted row count as an Integer. invoke builds a fresh instance bound to the completion and runs
 * it with Unit. The body has no suspension point, so it runs straight through on whatever
 * dispatcher starts it.
 */
package app.repository;

import app.epg.storage.EpgItemDao;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   f = "ProgramLocalRepository.kt",
   l = {},
   m = "invokeSuspend",
   c = "lv.lmt.straume.repository.ProgramLocalRepository$deleteAllProgramsForSpecifiedChannel$2"
)
public final class DeleteChannelProgramsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final app.repository.ProgramLocalRepository repository;
   public final List<Integer> channelIds;

   @Override
   public final Object invokeSuspend(Object $result) {
      // Rethrows if the coroutine was resumed with a failure, before touching the database.
      kotlin.ResultKt.throwOnFailure($result);
      app.repository.ProgramLocalRepository programRepository = this.repository;

      EpgItemDao dao = programRepository.epgItemDao;

      int deletedCount = dao.deleteProgramsForChannels(this.channelIds);
      return new Integer(deletedCount);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // The value argument is unused; the captured repository and ids are copied into the new
      // instance.
      return new DeleteChannelProgramsContinuation(this.repository, this.channelIds, completion);
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      return ((DeleteChannelProgramsContinuation)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }

   public DeleteChannelProgramsContinuation(app.repository.ProgramLocalRepository repository, List<Integer> channelIds, Continuation $super) {
      super(2, $super);
      this.repository = repository;
      this.channelIds = channelIds;
   }
}
