package ji;

import fi.g0_2;
import fi.w_2;
import fi.z_2;

import java.io.IOException;

public final class a_2 implements w_2 {
   public static final a_2 a = new a_2();

   @Override
   public g0_2 intercept(w_2.a_2 chain) {
      try {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chain, "chain");
         ki.f_2 realChain = (ki.f_2) chain;
         e_2 call = realChain.a;
         // Under the call's lock, this requires w to be set and both v and u_3 to be clear before
         // an exchange is created.
         synchronized (call) {
            if (!call.w) {
               throw new IllegalStateException("released");
            }
            if (call.v) {
               throw new IllegalStateException("Check failed.");
            }
            if (call.u_3) {
               throw new IllegalStateException("Check failed.");
            }
         }

         d_2 finder = call.q;
         kotlin.jvm.internal.Intrinsics.checkNotNull(finder);
         z_2 client = call.i;
         ki.d_2 codec;
         try {
            // The last argument is true for every method except GET.
            codec = finder.a(realChain.f, realChain.g, realChain.h, client.J, client.n, !kotlin.jvm.internal.Intrinsics.areEqual(realChain.e.b, "GET")).k(client, realChain);
         } catch (j_2 e) {
            // The failure is reported to the finder before it propagates. Plain IOExceptions are
            // wrapped in j_2 first.
            finder.c(e.j);
            throw e;
         } catch (IOException e) {
            finder.c(e);
            throw new j_2(e);
         }

         c_2 exchange = new c_2(call, call.m, finder, codec);
         call.t = exchange;
         call.y = exchange;
         synchronized (call) {
            call.u_3 = true;
            call.v = true;
         }

         // Cancellation is checked only after the exchange is stored on the call.
         if (call.x) {
            throw new IOException("Canceled");
         }

         return ki.f_2.c(realChain, 0, exchange, null, 0, 0, 0, 61).a(realChain.e);
      } catch (Throwable thrown) {
         // sneakyThrow never returns, so checked exceptions pass through unchanged. The throw
         // keyword only lets the catch block end without a return.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable, including checked exceptions, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
