/*
 * Passes each request through unchanged, then hands the response to
 * ApiClientProvider.handleHttpError with the stored provider and forceSign flag before returning
 * that same response.
 */
package api;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {
    public final ApiClientProvider authenticator;
    /**
     * Forwarded untouched to handleHttpError on every response.
     */
    public final boolean forceSign;

    public AuthInterceptor(ApiClientProvider authenticator, boolean forceSign) {
        this.authenticator = authenticator;
        this.forceSign = forceSign;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Response response = chain.proceed(chain.request());
        ApiClientProvider.handleHttpError(authenticator, response, forceSign);
        return response;
    }
}
