/*
 * Declares a Retrofit form-encoded POST of one log record to /api/v1/logs, made a Kotlin suspend
 * call by the trailing Continuation.
 */
package app.logs;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LogApi {

    @FormUrlEncoded
    @POST("/api/v1/logs")
    Object postLog(@Field("deviceUid") String deviceId,
                   @Field("deviceId") Integer receiverTenantPlayoutSettingsId,
                   @Field("userId") String userId,
                   @Field("code") int logCode,
                   @Field("message") String message,
                   @Field("level") String code,
                   @Field("logCreationTime") String createdAt,
                   Continuation<? super Response<Void>> continuation);

}
