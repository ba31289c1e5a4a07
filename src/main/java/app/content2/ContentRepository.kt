package app.content2

import api.ApiClientProvider
import app.favorites.ProfileStore
import app.favorites.ProfileWatchTrackerImpl
import kotlinx.coroutines.flow.Flow
import lv.lmt.straume.common.api.model.Page
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.section.AlgorithmSection
import lv.lmt.straume.common.model.PagedData
import org.joda.time.DateTime
import fendarix.DefaultSmartFlowCache
import fendarix.SmartFlowCache
import java.util.Locale

class ContentRepository(
    private val apiClientProvider: ApiClientProvider,
    @JvmField val contentStore: ProfileStore,
    @JvmField val preferencesStore: ProfileWatchTrackerImpl,
) {
    /**
     * assuming [contentId] is correct and an actual content id - show it's data
     */
    suspend fun getContent(contentId: Int, contentTypes: List<String>?) =
        apiClientProvider.getContentApiClient().getContent(id = contentId, contentTypes = contentTypes?.joinToString(","))

    /**
     * Obtain the relevant stream sources for a given content id for playback
     */
    suspend fun getContentStreamingSource(contentId: Int) =
        apiClientProvider.getContentApiClient().getStreamingSource(id = contentId, restPlayUrl = false).data

    /**
     * Get page data as response that needs to be converted
     */
    suspend fun getPageFromApi(pageIdOrSlug: String, secondId: String) =
        apiClientProvider.getMainApiClient().getPage(pageIdOrSlug, secondId)

    /**
     * Obtain the calendar contents of the requested section id for the given date.
     */
    suspend fun getCalendarContentForDate(
        sectionId: Int,
        date: DateTime
    ) = apiClientProvider.getMainApiClient().getCalendarContents(sectionId, date.toString("yyyy-MM-dd")).data

    /**
     * Get the algorithm sections of the launcher page
     */
    suspend fun getLauncherSectionList() = apiClientProvider.getMainApiClient().getLauncherPage().data.sections?.let { sections ->
        sections.filterIsInstance<AlgorithmSection>()
    } ?: emptyList()

    /**
     * Obtain the live dates for the requested id
     */
    suspend fun getLiveDates(id: Int) = apiClientProvider.getContentApiClient().getLiveDates(id).data

    /**
     * Obtain the next watchable item for the given content, the one after [nextContentId]
     * when it is provided.
     */
    suspend fun getNextContent(contentId: Int, nextContentId: Int? = null) =
        apiClientProvider.getContentApiClient().let { client ->
            if (nextContentId != null) {
                client.getNextContent(contentId, nextContentId).data
            } else {
                // Without nextContentId, that argument is left out of the call, so the client's
                // own default applies.
                client.getNextContent(contentId = contentId).data
            }
        }

    /**
     * Obtain the playlist with its details for the requested id.
     */
    suspend fun getPlaylistWithDetails(id: Int) = apiClientProvider.getContentApiClient().getPlaylist(id).data

    /**
     * Obtain the relevant recommended contents for requested content id
     */
    suspend fun getRecommendations(contentId: Int) = apiClientProvider.getContentApiClient().getRecommendations(contentId, 1).data

    /**
     * Obtain page with page number details for requested section id to keep populating list with contents
     */
    suspend fun getSectionData(id: Int, page: Int, contentTypes: String?): PagedData<List<Content>> {
        val apiData = apiClientProvider.getMainApiClient().getSectionContents(id, contentTypes, page)
        val nextPage = apiData.meta?.let { meta ->
            (meta.currentPage != meta.lastPage).takeIf { hasNext ->
                hasNext
            }?.run {
                page + 1
            }
        } ?: page
        // When meta is missing, or the server reports currentPage equal to lastPage, page stays as
        // requested and hasNext is false. For example, requesting page 2 with currentPage 2 and
        // lastPage 5 returns page 3 with hasNext true. The check uses the server's currentPage,
        // not the page argument.
        return PagedData(apiData.data, nextPage = nextPage, hasNext = nextPage != page)
    }

    /**
     * Get identification object with media details needed for trailer playback.
     */
    suspend fun getTrailerContentStreamingSource(
        id: Int
    ) = apiClientProvider.getContentApiClient().getTrailer(id).data

    /**
     * Both languages are lowercased with Locale.ROOT so the sent codes do not depend on the device
     * locale. For example, the Turkish locale would map "I" to a dotless i. A null secondary
     * language is passed on as null.
     */
    suspend fun saveLanguagePreferences(
        tvPackId: Int,
        languagePrimary: String,
        languageSecondary: String?
    ) = apiClientProvider.getContentApiClient().saveLanguagePreferences(
        tvPackId = tvPackId,
        languagePrimary = languagePrimary.lowercase(Locale.ROOT),
        languageSecondary = languageSecondary?.lowercase(Locale.ROOT)
    )

    /**
     * Functions below cover the in-memory cached pages
     */
    private val pageRequests = hashMapOf<String, SmartFlowCache<Page>>()
    fun getCachedPage(section: String): Flow<Page> {
        // One cache per section key, built on first request and reused afterwards. The include
        // list and loader are fixed at that point, so later calls for the same section share the
        // same valueFlow.
        return pageRequests.getOrPut(section) {
            var sectionIds = "tvPack,sections.contents.category,sections.menu.pages"
            // Only the "movies" section also asks for tags; every other section uses the default
            // include list.
            if(section == "movies")
                sectionIds = "tvPack,tags,sections.contents.category,sections.menu.pages"

            DefaultSmartFlowCache(
                sourceLoader = SmartPageFlowLoader(this, section, sectionIds
                ),
                hiddenCheck = PageHiddenCheck(this, section)
            )
        }.valueFlow
    }

    /** The cached page of [section] (getCachedPage), under the name the page wrapper's loader calls. */
    fun getPage(section: String): Flow<Page> = getCachedPage(section)

    /** The recommendations of a content, as the live event page asks for them. */
    suspend fun getRecommendedContent(contentId: Int) = getRecommendations(contentId)
}
