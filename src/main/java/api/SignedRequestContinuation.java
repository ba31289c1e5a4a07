/*
 * Holds the suspended state of VtvAuthenticator's request re-signing, so that resignRequest can
 * carry on after the work it awaits finishes.
 */
package api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "lv.lmt.straume.common.framework.apiclient.ApiClientProvider$VtvAuthenticator", f = "ApiClientProvider.kt", l = {176}, m = "createSignedRequest")
public final class SignedRequestContinuation extends ContinuationImpl {
    // invokeSuspend sets the top bit when resuming, marking this continuation as a resumption
    // rather than a fresh call.
    public int label;
    public Object originalRequest;
    public Object requestBody;
    public Object result;
    public final ApiClientProvider.VtvAuthenticator authenticator;

    public SignedRequestContinuation(ApiClientProvider.VtvAuthenticator authenticator, Continuation<? super SignedRequestContinuation> continuation) {
        super((Continuation) continuation);
        this.authenticator = authenticator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes by storing the delivered result and re-entering resignRequest with a null
        // request and this continuation.
        return ApiClientProvider.VtvAuthenticator.resignRequest(authenticator, null, this);
    }
}
