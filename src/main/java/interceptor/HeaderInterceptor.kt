package interceptor

import okhttp3.Interceptor
import okhttp3.Response

/** Sets one header on every request the client sends. */
class HeaderInterceptor(private val headerName: String, private val headerValue: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header(headerName, headerValue).build())
}
