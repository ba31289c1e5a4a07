package network;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import app.coroutines.Call;
import app.coroutines.CallAdapter;
import app.coroutines.Retrofit;
import app.coroutines.Utils;

public final class ApiResultCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = Utils.getRawType(returnType);
        Intrinsics.checkNotNullExpressionValue(rawType, "getRawType(returnType)");
        if (!Intrinsics.areEqual(rawType, Call.class)) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            return null;
        }
        Type callInnerType = Utils.getParameterUpperBound(0, (ParameterizedType) returnType);
        Intrinsics.checkNotNullExpressionValue(callInnerType, "getParameterUpperBound(0, returnType)");
        Class<?> rawCallInnerType = Utils.getRawType(callInnerType);
        if (!Intrinsics.areEqual(rawCallInnerType, ApiResult.class)) {
            return null;
        }
        // For Call<ApiResult<List<Foo>>> the body is decoded as List<Foo>. A raw ApiResult without
        // a type argument decodes as Void.
        if (callInnerType instanceof ParameterizedType) {
            Type resultInnerType = Utils.getParameterUpperBound(0, (ParameterizedType) callInnerType);
            Intrinsics.checkNotNullExpressionValue(resultInnerType, "resultInnerType");
            return new ApiResultCallAdapter<>(resultInnerType);
        }
        return new ApiResultCallAdapter<>(Void.class);
    }
}
