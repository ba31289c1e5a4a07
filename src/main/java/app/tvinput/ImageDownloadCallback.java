/*
 * OkHttp callback that turns a downloaded image into PNG bytes and hands them to
 * TvInputClient.writeImage for a target Uri. onFailure only logs the exception. onResponse decodes
 * the body into a mutable ARGB_8888 copy, closes the body, compresses the image and writes it.
 * Failures in decoding, closing or writing are reported through ErrorReporter with the source URL
 * and target Uri in the message.
 */
package app.tvinput;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.playback.ErrorReporter;

import timber.log.Timber;

import kotlin.io.CloseableKt;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class ImageDownloadCallback implements Callback {
    public final TvInputClient client;
    public final Context context;
    /**
     * Destination the PNG bytes are written to.
     */
    public final Uri uri;
    /**
     * Source address, used only in error messages.
     */
    public final URL url;

    public ImageDownloadCallback(TvInputClient tvInputClient, Context context, Uri uri, URL url) {
        this.client = tvInputClient;
        this.context = context;
        this.uri = uri;
        this.url = url;
    }

    @Override // fi.Callback
    public void onFailure(Call call, IOException iOException) {
        Intrinsics.checkNotNullParameter(call, "call");
        Timber.e(iOException, "request failed");
    }

    @Override // fi.Callback
    public void onResponse(Call call, Response response) {
        ResponseBody body = response.body();
        InputStream stream = body != null ? body.byteStream() : null;
        Bitmap bitmap;
        TvInputClient client;
        Context context;
        Uri uri;
        ByteArrayOutputStream output;
        try {
            // BitmapFactory.decodeStream returns null for data it cannot decode. The copy call
            // then throws, and the catch below reports the failure and returns.
            bitmap = BitmapFactory.decodeStream(stream).copy(Bitmap.Config.ARGB_8888, true);
            client = this.client;
            context = this.context;
            uri = this.uri;
            Intrinsics.checkNotNullExpressionValue(bitmap, "convertedBitmap");
            output = new ByteArrayOutputStream();
        } catch (Exception e) {
            ErrorReporter.reportError(e, new StringBuilder("Failed to write ").append(this.url).append(" to ").append(this.uri).toString(), null);
            return;
        } finally {
            // The response body is closed whether or not decoding succeeded, before compression
            // starts.
            if (body != null) {
                body.close();
            }
        }
        byte[] bytes;
        try {
            // PNG is lossless, so Android ignores the quality argument of 20.
            bitmap.compress(Bitmap.CompressFormat.PNG, 20, output);
            bytes = output.toByteArray();
        } catch (Throwable e) {
            // Close the stream with the original failure attached, then report it
            try {
                // closeFinally closes the buffer and attaches any close failure to e. Rethrowing e
                // sends it to the catch below, which reports it and stops before writing.
                CloseableKt.closeFinally(output, e);
                throw e;
            } catch (Exception closeError) {
                ErrorReporter.reportError(closeError, new StringBuilder("Failed to write ").append(this.url).append(" to ").append(this.uri).toString(), null);
                return;
            }
        }
        try {
            // On success the buffer is closed with no pending failure before the bytes are passed
            // on to writeImage.
            CloseableKt.closeFinally(output, null);
            Intrinsics.checkNotNullExpressionValue(bytes, "ByteArrayOutputStream().\u2026   it.toByteArray()\n    }");
            TvInputClient.writeImage(client, context, uri, bytes);
        } catch (Exception e) {
            ErrorReporter.reportError(e, new StringBuilder("Failed to write ").append(this.url).append(" to ").append(this.uri).toString(), null);
        }
    }
}
