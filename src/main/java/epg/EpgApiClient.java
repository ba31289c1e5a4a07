package epg;

import java.util.List;

import lv.lmt.straume.common.api.model.ApiData;
import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.common.api.model.profile.EpgRecord;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Suspend endpoints for the programme guide and network recordings. The date strings are sent as
 * the caller formats them: a programme is listed when it starts before startsUntil and ends after
 * endsAfter.
 */
public interface EpgApiClient {
    @GET("/api/v1/epg-items?include=channel")
    Object getPrograms(@Query("startsUntil") String startsUntil, @Query("endsAfter") String endsAfter,
                       @Query("page") int page, @Query("perPage") int perPage,
                       Continuation<? super ApiData<List<EpgItem>>> continuation);

    @GET("/api/v1/tv-channels/{id}/epg-items")
    Object getChannelPrograms(@Path("id") int channelId, @Query("startsUntil") String startsUntil,
                              @Query("endsAfter") String endsAfter, @Query("page") int page,
                              @Query("perPage") int perPage,
                              Continuation<? super ApiData<List<EpgItem>>> continuation);

    /** Deleted programmes come back too, with deletedAt set. */
    @GET("/api/v1/epg-items/updated")
    Object getUpdatedPrograms(@Query("updatedAfter") String updatedAfter, @Query("page") int page,
                              @Query("perPage") int perPage,
                              Continuation<? super ApiData<List<EpgItem>>> continuation);

    /** The programme on air now on each channel, with its channel. */
    @GET("/api/v1/epg-items/on-air?include=channel")
    Object getLinkedOnAirItems(@Query("perPage") int perPage,
                               Continuation<? super ApiData<List<EpgItem>>> continuation);

    @POST("/api/v1/profile/npvr/{id}")
    Object addRecord(@Path("id") int programId, Continuation<? super ApiData<EpgRecord>> continuation);

    @DELETE("/api/v1/profile/npvr/{id}")
    Object removeRecord(@Path("id") int programId, Continuation<? super Response<Void>> continuation);
}
