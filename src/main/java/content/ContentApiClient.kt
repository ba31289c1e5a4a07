package content

import lv.lmt.straume.common.api.model.ApiData
import lv.lmt.straume.common.api.model.WatchedContentStats
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.ContentStreamingSource
import lv.lmt.straume.common.api.model.content.LiveDates
import lv.lmt.straume.common.api.model.content.Playlist
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Suspend endpoints for single contents: details, streaming sources, live dates, next item,
 * playlists, recommendations, trailers, language preferences and watch statistics.
 *
 * Written in Kotlin, not Java like the other interfaces, because its callers use named arguments
 * (getContent(id = .., contentTypes = ..), getStreamingSource(id = .., restPlayUrl = ..) and
 * getStreamingSource(channelId = .., refresh = ..)) and a default argument
 * (getNextContent(contentId = ..)), which Kotlin allows only on Kotlin declarations.
 */
interface ContentApiClient {

    /** contentTypes is the include list, comma-joined by the caller (e.g. "seasons.episodes"). */
    @GET("/api/v1/contents/{id}")
    suspend fun getContent(
        @Path("id") id: Int,
        @Query("include") contentTypes: String?,
    ): ApiResult<Content>

    /**
     * One endpoint for both call shapes: a content's source (id, restPlayUrl) and a live
     * channel's source (channelId, refresh). Null arguments are left out of the query.
     */
    @GET("/api/v1/streaming-sources")
    suspend fun getStreamingSource(
        @Query("contentId") id: Int? = null,
        @Query("channelId") channelId: Int? = null,
        @Query("restPlayUrl") restPlayUrl: Boolean? = null,
        @Query("refresh") refresh: Boolean? = null,
    ): ApiData<ContentStreamingSource>

    @GET("/api/v1/contents/{id}/live-dates")
    suspend fun getLiveDates(@Path("id") id: Int): ApiData<LiveDates>

    /** Without nextContentId the server picks the item after the last one watched. */
    @GET("/api/v1/contents/{id}/next")
    suspend fun getNextContent(
        @Path("id") contentId: Int,
        @Query("nextContentId") nextContentId: Int? = null,
    ): ApiData<Content>

    @GET("/api/v1/playlists/{id}?include=contents,linkedPlaylistList")
    suspend fun getPlaylist(@Path("id") id: Int): ApiData<Playlist>

    @GET("/api/v1/contents/{id}/recommendations?include=category")
    suspend fun getRecommendations(
        @Path("id") id: Int,
        @Query("page") page: Int,
    ): ApiData<List<Content>>

    @GET("/api/v1/contents/{id}/trailer")
    suspend fun getTrailer(@Path("id") id: Int): ApiData<ContentStreamingSource>

    /** A null languageSecondary is left out of the form. */
    @FormUrlEncoded
    @POST("/api/v1/contents/{id}/preferences")
    suspend fun saveLanguagePreferences(
        @Path("id") tvPackId: Int,
        @Field("audioLanguage") languagePrimary: String,
        @Field("subtitleLanguage") languageSecondary: String?,
    )

    @POST("/api/v1/profile/watched")
    suspend fun sendStats(@Body stats: WatchedContentStats)
}
