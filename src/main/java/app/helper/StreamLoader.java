package app.helper;

import fi.b0_2;
import fi.h0_2;

/**
 * Coroutine body that fetches $url through this$0.imageLoader and returns the response body
 * stream, or null when there is no body.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "lv.lmt.straume.helper.StraumeFileLoaderHelper$loadFileFromUrl$2", f = "StraumeFileLoaderHelper.kt", l = {}, m = "invokeSuspend")
public final class StreamLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final String $url;
    public final StraumeFileLoaderHelper this$0;

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> p(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // Each invocation gets a fresh instance, so runs never share state.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new StreamLoader(this.$url, this.this$0, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object i(Object coroutineScope, Object continuation) {
        return ((StreamLoader) p(coroutineScope, (kotlin.coroutines.Continuation) continuation)).r(kotlin.Unit.INSTANCE);
    }

    public StreamLoader(String str, StraumeFileLoaderHelper straumeFileLoaderHelper, kotlin.coroutines.Continuation<? super StreamLoader> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.$url = str;
        this.this$0 = straumeFileLoaderHelper;
    }

    @Override
    public final Object r(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        b0_2.a_2 requestBuilder = new b0_2.a_2();
        requestBuilder.j(this.$url);
        h0_2 responseBody = ((ji.e_2) this.this$0.imageLoader.b(requestBuilder.b())).f().o;
        if (responseBody != null) {
            // The stream is returned open; closing it is left to the caller.
            return responseBody.byteStream();
        }
        return null;
    }
}
