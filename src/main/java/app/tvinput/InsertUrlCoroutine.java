/*
 * Coroutine body that starts the download behind an image insert. invokeSuspend enqueues the
 * request on the TvInputClient's OkHttp client with an ImageDownloadCallback that writes the
 * result to the target Uri. It returns Unit immediately without waiting for the response, so the
 * image is written later on OkHttp's callback thread. invoke and create each build a fresh
 * instance carrying the same captured values.
 */
package app.tvinput;

import android.content.Context;
import android.net.Uri;

import okhttp3.Request;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.net.URL;

@DebugMetadata(c = "lv.lmt.straume.tvinput.TVInputClient$insertUrl$2", f = "TVInputClient.kt", l = {}, m = "invokeSuspend")
public final class InsertUrlCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;
    public final Request request;
    public final URL sourceUrl;
    public final Uri target;
    // Supplies the HTTP client and receives the decoded image bytes through the callback.
    public final TvInputClient repository;

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // A new instance bound to the given continuation runs its body directly, and Unit is
        // returned whatever the enqueue did.
        InsertUrlCoroutine coroutine = new InsertUrlCoroutine(this.repository, this.request, this.context, this.target, this.sourceUrl, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // td.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failure, so no request is enqueued in that case.
        ResultKt.throwOnFailure(obj);
        this.repository.httpClient.newCall(this.request).enqueue(new ImageDownloadCallback(this.repository, this.context, this.target, this.sourceUrl));
        return Unit.INSTANCE;
    }

    public InsertUrlCoroutine(TvInputClient tvInputClient, Request request, Context context, Uri uri, URL url, Continuation<? super InsertUrlCoroutine> continuation) {
        // Arity 2 matches the Function2 signature of scope and continuation.
        super(2, (Continuation) continuation);
        this.repository = tvInputClient;
        this.request = request;
        this.context = context;
        this.target = uri;
        this.sourceUrl = url;
    }

    @Override // td.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InsertUrlCoroutine(this.repository, this.request, this.context, this.target, this.sourceUrl, (Continuation) continuation);
    }
}
