/*
 * Request, cancellation, status and timeout pass straight to the inner call. clone and enqueue
 * cast this to ApiResultCall, so they work only for that subclass. clone wraps a clone of the
 * inner call in a fresh ApiResultCall, and enqueue routes the inner callback through
 * ApiResultCallback.
 */
package network;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Call that forwards its work to the wrapped [delegate] call.
 */
public abstract class CallDelegate<In, Out> implements Call<Out> {

    public final Call<In> delegate;

    public CallDelegate(Call<In> delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public final Call<Out> clone() {
        Call clone = ((ApiResultCall) this).delegate.clone();
        Intrinsics.checkNotNullExpressionValue(clone, "proxy.clone()");
        // The clone gets its own wrapper, so it can be enqueued separately from this call.
        return new ApiResultCall(clone);
    }

    @Override
    public Response<Out> execute() {
        // Only asynchronous use is supported; any synchronous execute throws.
        throw new NotImplementedError();
    }

    @Override
    public final void enqueue(Callback<Out> callback) {
        ApiResultCall apiResultCall = (ApiResultCall) this;
        apiResultCall.delegate.enqueue(new ApiResultCall.ApiResultCallback(apiResultCall, callback));
    }

    @Override
    public Request request() {
        Request request = delegate.request();
        Intrinsics.checkNotNullExpressionValue(request, "proxy.request()");
        return request;
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public okio.Timeout timeout() {
        return delegate.timeout();
    }
}
