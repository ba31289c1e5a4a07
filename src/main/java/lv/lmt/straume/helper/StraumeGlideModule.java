package lv.lmt.straume.helper;

import android.content.Context;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.i_2;

import fi.z_2;

import h2.b_2;

import app.cache.m_2;

import java.io.InputStream;

import l2.g_2;
import l2.h_2;

import lv.lmt.straume.StraumeApplication;

import kotlin.jvm.internal.Intrinsics;

import x2.a_2;

import z2.RequestOptions;

public final class StraumeGlideModule extends a_2 {
    @Override
    public void a(Context context, d_2 builder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // 52428800 is 50 × 1024 × 1024. The value on the next line, 104857600, is exactly twice
        // that.
        builder.f = new h_2(52428800L);
        builder.i = new g_2(context, 104857600L);
        // The signature changes once a day, so cached images are refreshed daily
        RequestOptions requestOptions = (RequestOptions) ((RequestOptions) new RequestOptions().y(new c3.d_2(System.currentTimeMillis() / 86400000L)).i(m_2.c).z(false)).l(b_2.PREFER_RGB_565);
        Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions()\n       \u2026odeFormat.PREFER_RGB_565)");
        // The day index is currentTimeMillis / 86400000, where 86400000 is the number of
        // milliseconds in a day. It rolls over at midnight UTC, not at local midnight.
        builder.m = new e_2(builder, requestOptions);
    }

    @Override
    public void b(Context context, c_2 glide, i_2 registry) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(glide, "glide");
        StraumeApplication straumeApplication = StraumeApplication.instance;
        // If the application instance is not set yet, nothing is registered and loading keeps the
        // default setup.
        if (straumeApplication != null) {
            z_2 okHttpClient = straumeApplication.defaultOkHttpClient;
            if (okHttpClient != null) {
                registry.j(n2.f_2.class, InputStream.class, new com.bumptech.glide.integration.okhttp3.b_2.a_2(okHttpClient));
            } else {
                // The application exists but its client field was never assigned. This throws
                // rather than registering without a client.
                Intrinsics.throwUninitializedPropertyAccessException("defaultOkHttpClient");
                throw null;
            }
        }
    }
}
