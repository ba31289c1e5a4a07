/*
 * Opens the exchange for an OkHttp call and passes the request down the rest of the interceptor
 * chain with it. Call state lives on the shared RealCall and is checked and then updated while
 * synchronized on the call, so an exchange is created only for a call that still expects exchanges
 * and has no request or response body open. The connection comes from the call's ExchangeFinder
 * using the chain's timeouts and the client's settings, and a connect failure is recorded on the
 * finder and surfaces as a RouteException. Every throwable, checked or not, is rethrown unchanged
 * through sneakyThrow.
 */
package ji;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.internal.connection.Exchange;
import okhttp3.internal.connection.ExchangeFinder;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.connection.RouteException;
import okhttp3.internal.http.ExchangeCodec;
import okhttp3.internal.http.RealInterceptorChain;

import java.io.IOException;

public final class a_2 implements Interceptor {
   public static final a_2 a = new a_2();

   @Override
   public Response intercept(Interceptor.Chain chain) {
      try {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chain, "chain");
         RealInterceptorChain realChain = (RealInterceptorChain) chain;
         RealCall call = realChain.getCall$okhttp();
         // Under the call's lock, this requires expectMoreExchanges to be set and both body flags to be clear before
         // an exchange is created.
         synchronized (call) {
            if (!call.expectMoreExchanges) {
               throw new IllegalStateException("released");
            }
            if (call.responseBodyOpen) {
               throw new IllegalStateException("Check failed.");
            }
            if (call.requestBodyOpen) {
               throw new IllegalStateException("Check failed.");
            }
         }

         ExchangeFinder finder = call.exchangeFinder;
         kotlin.jvm.internal.Intrinsics.checkNotNull(finder);
         OkHttpClient client = call.getClient();
         ExchangeCodec codec;
         try {
            // Timeouts come from the chain, the ping interval and retry flag from the client; the
            // last argument is true for any method other than GET, so such requests get the
            // extensive health check.
            codec = finder.findHealthyConnection(realChain.getConnectTimeoutMillis$okhttp(), realChain.getReadTimeoutMillis$okhttp(), realChain.getWriteTimeoutMillis$okhttp(), client.pingIntervalMillis(), client.retryOnConnectionFailure(), !kotlin.jvm.internal.Intrinsics.areEqual(realChain.getRequest$okhttp().method(), "GET")).newCodec$okhttp(client, realChain);
         } catch (RouteException e) {
            // The failure is reported to the finder before it propagates. Plain IOExceptions are
            // wrapped in RouteException first.
            finder.trackFailure(e.getLastConnectException());
            throw e;
         } catch (IOException e) {
            finder.trackFailure(e);
            throw new RouteException(e);
         }

         Exchange exchange = new Exchange(call, call.getEventListener$okhttp(), finder, codec);
         call.interceptorScopedExchange = exchange;
         call.exchange = exchange;
         // Both body flags are set under the lock, the state the checks above refuse, so running
         // this interceptor again on the same call fails those checks.
         synchronized (call) {
            call.requestBodyOpen = true;
            call.responseBodyOpen = true;
         }

         // Cancellation is checked only after the exchange is attached, so a canceled call still
         // holds the exchange when the IOException is thrown.
         if (call.canceled) {
            throw new IOException("Canceled");
         }

         // Continues with a copy of the chain that carries the new exchange, proceeding with the
         // same request.
         return RealInterceptorChain.copy$okhttp$default(realChain, 0, exchange, null, 0, 0, 0, 61, null).proceed(realChain.getRequest$okhttp());
      } catch (Throwable thrown) {
         // Covers everything thrown above, including IOException and RouteException, so each
         // leaves the method as it was thrown.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable, including checked exceptions, without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
