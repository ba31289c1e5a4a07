/*
 * Declares the signed-in user's Retrofit endpoints in Java, each taking a trailing Continuation,
 * which is the form Kotlin sees as a suspend function. Most answers come wrapped in ApiResult; the
 * devices and acceptances lists come in ApiData, the IP address comes bare, and the device delete
 * returns the raw Response.
 */
package app.user3;

import java.util.List;

import lv.lmt.straume.common.api.AcceptancePostBody;
import lv.lmt.straume.common.api.model.AccessRights;
import lv.lmt.straume.common.api.model.ApiData;
import lv.lmt.straume.common.api.model.IpAddress;
import lv.lmt.straume.common.api.model.LoginUser;
import lv.lmt.straume.common.api.model.TveCode;
import lv.lmt.straume.common.api.model.User;
import lv.lmt.straume.common.api.model.UserAcceptance;
import lv.lmt.straume.common.api.model.UserDevice;

import network.ApiResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Suspend endpoints for the signed-in user: the user with its profiles, access rights, devices,
 * account linking, the TV-everywhere code and acceptances.
 */
public interface UserApi {
    /**
     * The include query names the profiles, acceptances and TV subscriptions to fetch with the
     * user in the same request.
     */
    @GET("/api/v1/user?include=profiles,acceptances,tvSubscriptions")
    Object getUser(Continuation<? super ApiResult<User>> continuation);

    @GET("/api/v1/user/access-rights")
    Object getUserAccessRights(Continuation<? super ApiResult<AccessRights>> continuation);

    /**
     * Wrapped in ApiData rather than ApiResult, unlike the user and access-rights calls.
     */
    @GET("/api/v1/user/devices")
    Object getUserDevices(Continuation<? super ApiData<List<UserDevice>>> continuation);

    /** Response keeps the status code and error body, which the caller turns into an exception. */
    @DELETE("/api/v1/user/devices/{id}")
    Object deleteUserDevice(@Path("id") int id, Continuation<? super Response<Void>> continuation);

    /**
     * The answer is the bare IpAddress body, with no wrapper.
     */
    @GET("/api/v1/user/ip-address")
    Object getIpAddress(Continuation<? super IpAddress> continuation);

    /** Links an external account (data.network, data.externalAuthToken) to the current user. */
    @POST("/api/v1/user/link")
    Object linkUser(@Body LoginUser data, Continuation<? super ApiResult<Unit>> continuation);

    /**
     * Takes the same LoginUser body as linkUser, but posts to the user resource itself rather than
     * to its link path.
     */
    @POST("/api/v1/user")
    Object postNewUser(@Body LoginUser data, Continuation<? super ApiResult<Unit>> continuation);

    /**
     * unlinkTv takes a code such as this one as its path segment.
     */
    @GET("/api/v1/user/tve-code")
    Object getTveCode(Continuation<? super ApiResult<TveCode>> continuation);

    /**
     * The code fills the path and the device id goes in the query, so code "AB12" and device 5
     * request DELETE /api/v1/user/tve-code/AB12?deviceId=5.
     */
    @DELETE("/api/v1/user/tve-code/{code}")
    Object unlinkTv(@Path("code") String tveCode, @Query("deviceId") int activeDevice,
                    Continuation<? super ApiResult<Unit>> continuation);

    @POST("/api/v1/user/acceptances")
    Object postAcceptances(@Body AcceptancePostBody body,
                           Continuation<? super ApiData<List<UserAcceptance>>> continuation);
}
