/*
 * GETs whatever URL is passed at call time; the Void type drops the body and keeps the status and
 * headers.
 */
package api;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RawUrlApi {
    @GET
    Object fetchUrl(@Url String str, Continuation<? super Response<Void>> continuation);
}
