/*
 * Manages the user's favorite TV channel lists by id: it lists, creates, updates and deletes them,
 * and fetches the channels of one list with their on-air data.
 */
package api;

import java.util.List;

import lv.lmt.straume.common.api.model.ApiData;
import lv.lmt.straume.common.api.model.FavoriteTvChannelList;
import lv.lmt.straume.common.api.model.content.TvChannel;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface FavoriteChannelApi {
    /**
     * Returns the raw Retrofit Response, so callers judge success by its status code and not by a
     * decoded body.
     */
    @DELETE("/api/v1/tv-channels/favorites/{id}")
    Object deleteFavorite(@Path("id") int i, Continuation<? super Response<Object>> continuation);

    @GET("/api/v1/tv-channels/favorites/{id}/contents?include=onAir")
    Object fetchFavoriteContents(@Path("id") int i, Continuation<? super ApiData<List<TvChannel>>> continuation);

    @GET("/api/v1/tv-channels/favorites?include=image")
    Object getAllChannelLists(Continuation<? super ApiData<List<FavoriteTvChannelList>>> continuation);

    @POST("/api/v1/tv-channels/favorites?include=image")
    Object addFavorite(@Body FavoriteTvChannelList favoriteChannel, Continuation<? super ApiData<FavoriteTvChannelList>> continuation);

    /**
     * The id in the path picks the list to replace, and the body carries its new state.
     */
    @PUT("/api/v1/tv-channels/favorites/{id}")
    Object updateFavorite(@Path("id") int i, @Body FavoriteTvChannelList favoriteChannel, Continuation<? super ApiData<FavoriteTvChannelList>> continuation);
}
