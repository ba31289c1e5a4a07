package auth;

import lv.lmt.straume.common.api.model.OAuth2RequestBody;
import lv.lmt.straume.common.api.model.OAuth2UserRequestBody;
import lv.lmt.straume.common.api.model.Oauth2Response;

import network.ApiResult;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The OAuth2 token endpoint. The body is JSON: grantType "client_credentials" (guest),
 * "external" with network "viedtv" (the anonymous device user), "facebook" or "google",
 * "password", or "refresh_token". The answer is a bare token object (access_token, expires_in,
 * token_type, refresh_token), not wrapped in "data".
 */
public interface AuthApi {
    /** Anonymous and guest grants; failures arrive as ApiResult.Failure. */
    @POST("/oauth/token")
    Object requestToken(@Body OAuth2UserRequestBody body, Continuation<? super ApiResult<Oauth2Response>> continuation);

    /** Password and external sign-in; failures are thrown. */
    @POST("/oauth/token")
    Object login(@Body OAuth2UserRequestBody body, Continuation<? super Oauth2Response> continuation);

    @POST("/oauth/token")
    Object refreshToken(@Body OAuth2RequestBody body, Continuation<? super Oauth2Response> continuation);
}
