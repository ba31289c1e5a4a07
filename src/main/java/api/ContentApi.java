/*
 * Declares content endpoints as Retrofit coroutine calls, where the last Continuation parameter
 * receives each decoded body. Most results come wrapped in ApiData and some in ApiResult around
 * ApiData. settings, getWatchNextContents and clearTooManyRequests give unwrapped bodies, so
 * callers must unwrap each one by its declared type.
 */
package api;

import java.util.List;

import lv.lmt.straume.common.api.model.Acceptance;
import lv.lmt.straume.common.api.model.ApiData;
import lv.lmt.straume.common.api.model.ApplicationVersionStatus;
import lv.lmt.straume.common.api.model.Interest;
import lv.lmt.straume.common.api.model.Language;
import lv.lmt.straume.common.api.model.Page;
import lv.lmt.straume.common.api.model.Settings;
import lv.lmt.straume.common.api.model.TvPack;
import lv.lmt.straume.common.api.model.content.Content;
import lv.lmt.straume.common.api.model.content.TvChannel;

import network.ApiResult;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ContentApi {
    /**
     * Sends the app's build number as the buildNumber query value and gets back its update status.
     */
    @GET("/api/v1/version/check-update")
    Object checkAppVersion(@Query("buildNumber") int i, Continuation<? super ApiData<ApplicationVersionStatus>> continuation);

    @GET("/api/v1/acceptances?include=page,page.sections")
    Object getAcceptances(Continuation<? super ApiData<List<Acceptance>>> continuation);

    /**
     * The id fills the path, and the date string is sent exactly as given, with no formatting
     * here.
     */
    @GET("/api/v1/calendar-contents/{calendarId}")
    Object getCalendarContents(@Path("calendarId") int i, @Query("date") String str, Continuation<? super ApiData<List<Content>>> continuation);

    @GET("/api/v1/pages/launcher?include=sections.contents")
    Object getLauncherPage(Continuation<? super ApiData<Page>> continuation);

    @GET("/api/v1/launcher/android-tv/recommendations?include=contents")
    Object getRecommendedVideos(Continuation<? super ApiData<List<Content>>> continuation);

    /** The active profile's unfinished contents for the launcher's watch-next row (a bare list). */
    @GET("/api/v1/launcher/android-tv/watch-next")
    Object getWatchNextContents(Continuation<? super List<Content>> continuation);

    /**
     * Fixes perPage at 200 and sends no page parameter, so only what fits in that one response is
     * read.
     */
    @GET("/api/v1/configs?perPage=200")
    Object settings(Continuation<? super Settings> continuation);

    @GET("/api/v1/test/rate-limit")
    Object clearTooManyRequests(Continuation<Object> continuation);

    @GET("/api/v1/languages")
    Object getAppLanguages(Continuation<? super ApiResult<ApiData<List<Language>>>> continuation);

    /**
     * Only the first page of up to 100 interests is requested, with their images included.
     */
    @GET("/api/v1/interests?page=1&perPage=100&include=images")
    Object getInterests(Continuation<? super ApiData<List<Interest>>> continuation);

    @GET("/api/v1/tv-packs?include=page,images")
    Object getTvPacks(Continuation<? super ApiResult<ApiData<List<TvPack>>>> continuation);

    /**
     * all=true is fixed in the path, while page, perPage and include change per call.
     */
    @GET("/api/v1/tv-channels?all=true")
    Object getTvChannels(@Query("page") int i, @Query("perPage") int i2, @Query("include") String str, Continuation<? super ApiData<List<TvChannel>>> continuation);

    /**
     * The section id fills the path, and Retrofit leaves q out of the URL when it is null.
     */
    @GET("/api/v1/sections/{id}/contents?include=category")
    Object getSectionContents(@Path("id") int i, @Query("q") String str, @Query("page") int i2, Continuation<? super ApiData<List<Content>>> continuation);

    @GET("/api/v1/pages/{page}")
    Object getPage(@Path("page") String str, @Query("include") String str2, Continuation<? super ApiResult<ApiData<Page>>> continuation);
}
