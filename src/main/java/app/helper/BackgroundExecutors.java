package app.helper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import analytics.d8_2;
import analytics.e8_2;

import app.ui.helpers.n1_2;

import u9.l0_2;
import u9.m0_2;

import restrictions.RestrictionPolicy;
import restrictions.LinkedRestriction;
import restrictions.DefaultRestriction;

public final class BackgroundExecutors implements n1_2 {
   public static final n1_2 INSTANCE = new BackgroundExecutors();

   /**
    * Only the exact value LINKED_IM_STB_ONLY gives LinkedRestriction, and every other string gives
    * DefaultRestriction.
    */
   public static final RestrictionPolicy createRestriction(String restriction) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restriction, "restriction");
      RestrictionPolicy policy;
      if(kotlin.jvm.internal.Intrinsics.areEqual("LINKED_IM_STB_ONLY", restriction)) {
         policy = new LinkedRestriction(null, null, 2);
      } else {
         policy = new DefaultRestriction(null, null, 2);
      }

      return policy;
   }

   public static ExecutorService createShutdownExecutor(String name) {
      AtomicLong threadCount = new AtomicLong(1L);
      ExecutorService service = Executors.newSingleThreadExecutor(new l0_2(name, threadCount));
      TimeUnit unit = TimeUnit.SECONDS;
      // Each call registers one more shutdown hook that is given the service and a two-second
      // limit, so repeated calls add up hooks.
      Runtime.getRuntime().addShutdownHook(new Thread(new m0_2(name, service, 2L, unit), "Crashlytics Shutdown Hook for " + name));
      return service;
   }

   @Override
   public Object a() {
      List flags = r7.p_2.a;
      return ((d8_2) e8_2.j.a()).d();
   }
}
