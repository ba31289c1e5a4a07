/*
 * Configures the app's Glide image loader. applyOptions sizes the memory and disk caches and sets
 * default request options, and registerComponents sends URL image loads through the application's
 * shared OkHttp client. Glide calls both while building its singleton, so the application's client
 * must already be assigned by then.
 */
package lv.lmt.straume.helper;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import okhttp3.OkHttpClient;

import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.InputStream;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;

import lv.lmt.straume.StraumeApplication;

import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.request.RequestOptions;

public final class StraumeGlideModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // 52428800 bytes is 50 MiB of decoded images held in memory. The disk cache below gets
        // 104857600 bytes, or 100 MiB, in the app's internal cache directory.
        builder.setMemoryCache(new LruResourceCache(52428800L));
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 104857600L));
        // The signature changes once a day, so cached images are refreshed daily
        RequestOptions requestOptions = (RequestOptions) ((RequestOptions) new RequestOptions().signature(new com.bumptech.glide.signature.ObjectKey(System.currentTimeMillis() / 86400000L)).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false)).format(DecodeFormat.PREFER_RGB_565);
        Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions()\n       \u2026odeFormat.PREFER_RGB_565)");
        // PREFER_RGB_565 asks for two bytes per pixel instead of four, which halves bitmap memory
        // where the decoder can honour it.
        builder.setDefaultRequestOptions(requestOptions);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(glide, "glide");
        StraumeApplication straumeApplication = StraumeApplication.getInstance();
        if (straumeApplication != null) {
            OkHttpClient okHttpClient = straumeApplication.defaultOkHttpClient;
            if (okHttpClient != null) {
                // Replaces the default GlideUrl-to-stream loader so image requests use the app
                // client's settings. If the application instance is null, Glide keeps its own
                // loader.
                registry.replace(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(okHttpClient));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("defaultOkHttpClient");
                throw null;
            }
        }
    }
}
