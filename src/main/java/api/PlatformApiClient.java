package api;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Plain GETs to absolute stream-platform URLs (keepalive, manifest redirect, teardown). The client
 * is built with a placeholder base URL, so every call passes an absolute url. Same shape as
 * RawUrlApi.
 */
public interface PlatformApiClient {
    @GET
    Object fetchUrl(@Url String url, Continuation<? super Response<Void>> continuation);
}
