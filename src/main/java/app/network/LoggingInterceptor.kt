package app.network

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/**
 * Logs each request line and response status (OkHttp's BASIC level) through Timber under the
 * given tag.
 */
class LoggingInterceptor(private val tag: String) : Interceptor {
    private val delegate = HttpLoggingInterceptor { message -> Timber.tag(tag).d(message) }
        .setLevel(HttpLoggingInterceptor.Level.BASIC)

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}
