/*
 * Declares the profile endpoints as Retrofit coroutine calls: reading and saving profiles,
 * preferences and interests, adding and removing favorite contents, and switching the active
 * profile. The list calls for favorites, watched progress, recordings, recorded series and
 * reminders share one shape, updated_after plus page and perPage, so a caller can page through
 * only what changed since a given time.
 */
package api;

import java.util.List;

import lv.lmt.straume.common.api.model.ApiData;
import lv.lmt.straume.common.api.model.ContentWatchSeconds;
import lv.lmt.straume.common.api.model.Interest;
import lv.lmt.straume.common.api.model.InterestsPostBody;
import lv.lmt.straume.common.api.model.Profile;
import lv.lmt.straume.common.api.model.ProfilePreferences;
import lv.lmt.straume.common.api.model.ProfileSaveObject;
import lv.lmt.straume.common.api.model.content.Notifiable;
import lv.lmt.straume.common.api.model.profile.EpgRecord;
import lv.lmt.straume.common.api.model.profile.FavoriteContent;
import lv.lmt.straume.common.model.FirebaseToken;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProfileApi {
    @DELETE("/api/v1/profile/favorites/{id}")
    Object removeFavoriteContent(@Path("id") int i, Continuation<? super Response<Object>> continuation);

    /**
     * POSTs to the same favorites/{id} path that removeFavoriteContent DELETEs, and decodes the
     * FavoriteContent that comes back.
     */
    @POST("/api/v1/profile/favorites/{id}")
    Object getFavoriteContent(@Path("id") int i, Continuation<? super ApiData<FavoriteContent>> continuation);

    @GET("/api/v1/profile")
    Object getCurrentProfile(Continuation<? super ApiData<Profile>> continuation);

    /**
     * updated_after is sent exactly as given, and page and perPage select one slice of the
     * favorites list.
     */
    @GET("/api/v1/profile/favorites")
    Object getFavoriteContentList(@Query("updated_after") String str, @Query("page") int i, @Query("perPage") int i2, Continuation<? super ApiData<List<FavoriteContent>>> continuation);

    @GET("/api/v1/profile/preferences")
    Object getPreferences(Continuation<? super ApiData<ProfilePreferences>> continuation);

    @GET("/api/v1/profile/watched")
    Object getWatchedProgressList(@Query("updated_after") String str, @Query("page") int i, @Query("perPage") int i2, Continuation<? super ApiData<List<ContentWatchSeconds>>> continuation);

    /**
     * saveProfile POSTs a new profile, while updateProfile PUTs to an existing id; both return the
     * saved Profile.
     */
    @POST("/api/v1/profile")
    Object saveProfile(@Body ProfileSaveObject profileSaveObject, Continuation<? super ApiData<Profile>> continuation);

    /**
     * Sends the Firebase token as the body, with the profile id in the path; the call resolves to
     * Unit.
     */
    @POST("/api/v1/profile/set/{id}")
    Object setActiveProfile(@Path("id") int i, @Body FirebaseToken firebaseToken, Continuation<? super Unit> continuation);

    @POST("/api/v1/profile/preferences")
    Object updatePreferences(@Body ProfilePreferences profilePreferences, Continuation<? super Unit> continuation);

    @GET("/api/v1/profile/npvr")
    Object getRecordedProgramList(@Query("updated_after") String str, @Query("page") int i, @Query("perPage") int i2, Continuation<? super ApiData<List<EpgRecord>>> continuation);

    @GET("/api/v1/profile/npvr-series")
    Object getRecordedSeriesList(@Query("updated_after") String str, @Query("page") int i, @Query("perPage") int i2, Continuation<? super ApiData<List<EpgRecord>>> continuation);

    @PUT("/api/v1/profile/{id}")
    Object updateProfile(@Path("id") int i, @Body ProfileSaveObject profileSaveObject, Continuation<? super ApiData<Profile>> continuation);

    /**
     * Response<Void> drops any body, leaving only the status to check.
     */
    @DELETE("/api/v1/profile/{id}")
    Object deleteProfile(@Path("id") int i, Continuation<? super Response<Void>> continuation);

    /**
     * perPage is a nullable Integer, and when it is null Retrofit leaves it out of the URL.
     */
    @GET("/api/v1/profile/reminders")
    Object getNotifiableList(@Query("updated_after") String str, @Query("page") int i, @Query("perPage") Integer num, @Query("include") String str2, Continuation<? super ApiData<List<Notifiable>>> continuation);

    /**
     * Posts the chosen interests and gets back the resulting interest list.
     */
    @POST("/api/v1/profile/interests")
    Object saveInterests(@Body InterestsPostBody interestsPostBody, Continuation<? super ApiData<List<Interest>>> continuation);
}
