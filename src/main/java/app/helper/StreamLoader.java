package app.helper;

import fi.b0_2;
import fi.h0_2;

/**
 * Coroutine body that fetches $url through this$0.imageLoader and returns the response body
 * stream, or null when there is no body.
 */
@td.e_2(c = "lv.lmt.straume.helper.StraumeFileLoaderHelper$loadFileFromUrl$2", f = "StraumeFileLoaderHelper.kt", l = {}, m = "invokeSuspend")
public final class StreamLoader extends td.i_2 implements xd.p_2 {
    public final String $url;
    public final StraumeFileLoaderHelper this$0;

    @Override
    public final rd.d_2<od.m_2> p(Object obj, rd.d_2<?> continuation) {
        // Each invocation gets a fresh instance, so runs never share state.
        return (rd.d_2<od.m_2>) (rd.d_2) new StreamLoader(this.$url, this.this$0, (rd.d_2) continuation);
    }

    @Override
    public Object i(Object coroutineScope, Object continuation) {
        return ((StreamLoader) p(coroutineScope, (rd.d_2) continuation)).r(od.m_2.a);
    }

    public StreamLoader(String str, StraumeFileLoaderHelper straumeFileLoaderHelper, rd.d_2<? super StreamLoader> continuation) {
        super(2, (rd.d_2) continuation);
        this.$url = str;
        this.this$0 = straumeFileLoaderHelper;
    }

    @Override
    public final Object r(Object obj) {
        g7.a_2.I(obj);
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
