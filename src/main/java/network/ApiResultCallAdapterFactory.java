/*
 * Chooses ApiResultCallAdapter only for service methods that return Call of ApiResult. Otherwise
 * it returns null so that Retrofit tries its other factories.
 */
package network;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.CallAdapter.Factory;

public final class ApiResultCallAdapterFactory extends CallAdapter.Factory {
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> rawType = Factory.getRawType(returnType);
        Intrinsics.checkNotNullExpressionValue(rawType, "getRawType(returnType)");
        if (!Intrinsics.areEqual(rawType, Call.class)) {
            return null;
        }
        // A raw Call has no type argument to inspect, so it is declined.
        if (!(returnType instanceof ParameterizedType)) {
            return null;
        }
        // Taking the upper bound handles wildcards, so Call<? extends ApiResult<X>> is read as
        // ApiResult<X>.
        Type callInnerType = Factory.getParameterUpperBound(0, (ParameterizedType) returnType);
        Intrinsics.checkNotNullExpressionValue(callInnerType, "getParameterUpperBound(0, returnType)");
        Class<?> rawCallInnerType = Factory.getRawType(callInnerType);
        if (!Intrinsics.areEqual(rawCallInnerType, ApiResult.class)) {
            return null;
        }
        // Example: Call<ApiResult<User>> yields an adapter for User. A raw Call<ApiResult> has no
        // inner argument and falls back to Void.class. Call<User> was already declined above.
        if (callInnerType instanceof ParameterizedType) {
            Type resultInnerType = Factory.getParameterUpperBound(0, (ParameterizedType) callInnerType);
            Intrinsics.checkNotNullExpressionValue(resultInnerType, "resultInnerType");
            return new ApiResultCallAdapter<>(resultInnerType);
        }
        return new ApiResultCallAdapter<>(Void.class);
    }
}
