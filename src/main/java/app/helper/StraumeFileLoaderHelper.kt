package app.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.playback.DispatcherProvider
import app.playback.LoggingExceptionHandler
import app.playback.default
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

class StraumeFileLoaderHelper(private val dispatcherProvider: DispatcherProvider) {
    /** Also the client of the load's coroutine body, StreamLoader. */
    @JvmField
    val imageLoader = OkHttpClient.Builder()
        .addInterceptor(HttpLoggingInterceptor())
        .build()

    suspend fun loadImageFromUrl(imageUrl: String): Bitmap? =
            withContext(dispatcherProvider.default().plus(LoggingExceptionHandler("Error loading file from url $imageUrl"))) {
                // execute() blocks, so it runs off the caller's dispatcher. A missing body gives
                // null, and decodeStream returns null for data it cannot decode. The response is
                // closed once the image is decoded.
                imageLoader.newCall(Request.Builder().url(imageUrl).build()).execute().use { response ->
                    response.body?.byteStream()?.let { BitmapFactory.decodeStream(it) }
                }
            }
}
