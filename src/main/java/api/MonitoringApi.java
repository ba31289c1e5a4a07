/*
 * Pings the heartbeat endpoint; the raw Response lets callers read its status code.
 */
package api;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;

public interface MonitoringApi {
    @GET("/api/v1/monitoring/heartbeat")
    Object getStatus(Continuation<? super Response<Object>> continuation);
}
