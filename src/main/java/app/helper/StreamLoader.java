/*
 * Coroutine step that downloads a URL with the helper's HTTP client and hands back its body as an
 * input stream. create builds a fresh instance with the same url and helper, and invoke runs
 * invokeSuspend on that copy with Unit. There is no suspension point, so the whole body runs in
 * one step.
 */
package app.helper;

import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Coroutine body that fetches url through this$0.imageLoader and returns the response body
 * stream, or null when there is no body.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "lv.lmt.straume.helper.StraumeFileLoaderHelper$loadFileFromUrl$2", f = "StraumeFileLoaderHelper.kt", l = {}, m = "invokeSuspend")
public final class StreamLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String url;
    public final StraumeFileLoaderHelper this$0;

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new StreamLoader(this.url, this.this$0, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((StreamLoader) (Object) create(coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public StreamLoader(String str, StraumeFileLoaderHelper straumeFileLoaderHelper, kotlin.coroutines.Continuation<? super StreamLoader> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.url = str;
        this.this$0 = straumeFileLoaderHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(this.url);
        // execute blocks the calling thread, and network or I/O failures propagate as exceptions;
        // the cast requires newCall to return OkHttp's RealCall.
        ResponseBody responseBody = ((okhttp3.internal.connection.RealCall) this.this$0.imageLoader.newCall(requestBuilder.build())).execute().body();
        if (responseBody != null) {
            // The response is not closed here, so whoever reads the stream owns it and must close
            // it to release the connection.
            return responseBody.byteStream();
        }
        return null;
    }
}
