/*
 * Runs a page search for a query, filtered by audio languages.
 */
package api;

import java.util.List;

import lv.lmt.straume.common.api.model.ApiDataSearch;
import lv.lmt.straume.common.api.model.SearchResults;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchApi {
    /**
     * Retrofit repeats audioLanguages[] once for each list element, so [1, 2] gives
     * audioLanguages[]=1&audioLanguages[]=2.
     */
    @GET("/api/v1/pages/search")
    Object searchPages(@Query("q") String str, @Query("audioLanguages[]") List<Integer> list, @Query("include") String str2, Continuation<? super ApiDataSearch<SearchResults>> continuation);
}
