/*
 * Retrofit adapter that tells Retrofit to convert bodies to the inner result type and wraps each
 * raw call in ApiResultCall.
 */
package network;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.CallAdapter;

public final class ApiResultCallAdapter<R> implements CallAdapter {

    public final Type responseType;

    public ApiResultCallAdapter(Type responseType) {
        super();
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        // This is the type the converter produces, not ApiResult itself.
        return this.responseType;
    }

    @Override
    public Object adapt(Call call) {
        Intrinsics.checkNotNullParameter(call, "call");
        return new ApiResultCall<>(call);
    }
}
