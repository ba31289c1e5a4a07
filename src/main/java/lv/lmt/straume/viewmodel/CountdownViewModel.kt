package lv.lmt.straume.viewmodel

import android.content.Context
import android.content.Intent
import app.ui.helpers.unwrapResult
import app.util.AppUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import lv.lmt.straume.common.api.model.content.LiveStream
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.content2.ContentRepository
import app.device.info.ContentAccessChecker
import errors.ProfileSaveException
import app.favorite.AnalyticsHelper
import app.favorite.FavoriteHelper
import app.favorite.NavigationHelper
import app.di2.LivestreamDetailsHeader
import app.helper.SectionHelper
import app.page.refresh.RefreshSectionsUseCase
import app.helper.PlayableClickHelper
import app.playback.DispatcherProvider
import app.ui.defaults.GetContentLiveDates
import app.ui.defaults.OptionalArgs
import app.util2.OneShot
import app.viewmodel.coroutines.AddOrRemoveFavoriteCoroutine
import app.viewmodel.coroutines.countdownRecommendationsCoroutine
import app.viewmodel.coroutines.updateProgressAndAccessStatusCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.content.LiveDates
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.model.ui.CountdownUiModel
import lv.lmt.straume.model.ui.RecommendedSectionUiModel
import lv.lmt.straume.model.ui.SectionUiModel
import org.joda.time.DateTime
import org.joda.time.Duration
import viewmodel.BaseViewModel
import java.util.ArrayList

class CountdownViewModel(
    private val contentRepository: ContentRepository,
    private val accessRepository: RefreshSectionsUseCase,
    private val appScope: CoroutineScope,
    internal val dispatcherProvider: DispatcherProvider,
    val playableClickHelper: PlayableClickHelper,
    internal val favoriteHelper: FavoriteHelper,
    internal val analyticsHelper: AnalyticsHelper,
    val navigationHelper: NavigationHelper,
    val liveDatesRepository: OptionalArgs,
    val liveDatesProvider: GetContentLiveDates,
    private val sectionHelper: SectionHelper,
    val sectionFactory: ContentAccessChecker
) : BaseViewModel() {

    var updateJob: Job? = null

    private var typeUpdateJob: Job? = null

    val sectionsLiveData = MutableLiveData<List<SectionUiModel>>()

    /**
     * Stream with loaded sections
     */
    val sections: LiveData<List<SectionUiModel>>
        get() = sectionsLiveData

    val intentLiveData = MutableLiveData<OneShot<Intent>>()

    val messageLiveData = MutableLiveData<OneShot<String>>()
    val messages: LiveData<OneShot<String>>
        get() = messageLiveData


    /** The sections shown, the header first (CountdownSectionIndexPredicate reads it as a field). */
    @JvmField
    var sectionList: MutableList<SectionUiModel> = ArrayList()

    /**
     * Only LivestreamDetailsHeader entries get the new countdown model; every other section passes
     * through unchanged and in the same order.
     */
    fun replaceCountdownModel(sectionList: List<SectionUiModel>, countdownModel: CountdownUiModel): List<SectionUiModel> {
        return sectionList.map {
            if (it is LivestreamDetailsHeader) it.copy(countdownUiModel = countdownModel) else it
        }
    }

    /**
     * Builds the recommended section, or returns null when there is nothing to recommend
     */
    internal suspend fun loadRecommendedSection(contentId: Int): RecommendedSectionUiModel? {
        // An empty list is treated like no recommendations, so callers get null instead of a
        // section with no items.
        val recommended = contentRepository.getRecommendedContent(contentId).takeIf { it.isNotEmpty() }
            ?: return null
        return RecommendedSectionUiModel(
            R.string.recommended_videos,
            recommended.map { ContentUiModel.Builder().withContent(it).build() },
            Section.Layout.VERTICAL
        )
    }

    suspend fun refreshLiveDates(contentId: Int) {
        val liveDates = liveDatesProvider(contentId)
        // Without a start date there is nothing to count down to, so the header is left untouched.
        val liveDateFrom = liveDates.liveDateFrom ?: return
        val header = getHeaderModel()
        // Dates are compared by millis, so the same instant in another time zone is not a change;
        // a null liveDateTo on both sides also counts as equal. Equal dates still refresh the
        // header when the type they give has changed (the start or end has passed).
        val type = resolveType(liveDates)
        if (liveDateFrom.millis == header.liveDateFrom.millis && liveDates.liveDateTo?.millis == header.liveDateTo?.millis && type == header.type) return
        val newHeader = getHeaderModel().copy(
            type = type,
            liveDateFrom = liveDateFrom,
            liveDateTo = liveDates.liveDateTo
        )
        sectionList = replaceCountdownModel(sectionList, newHeader).toMutableList()
        sectionsLiveData.postValue(sectionsLiveData.value?.let { replaceCountdownModel(it, newHeader) })
    }

    /**
     * The header must be the first section; any other layout throws instead of returning null.
     */
    fun getHeaderModel() = (sectionList.getOrNull(0) as? LivestreamDetailsHeader)?.countdownUiModel
        ?: throw ProfileSaveException("Livestream details view must have header")

    fun resolveType(liveDates: LiveDates): CountdownUiModel.Type {
        val liveDateFrom = liveDates.liveDateFrom ?: throw ProfileSaveException("LiveDateFrom for LiveStream cannot be null!")
        val liveDateTo = liveDates.liveDateTo
        return when {
            liveDateFrom.isBeforeNow() && (liveDateTo == null || liveDateTo.isAfterNow()) -> CountdownUiModel.Type.Live
            liveDateTo != null && liveDateTo.isBeforeNow() -> CountdownUiModel.Type.Past
            // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day. A start at most that far ahead, or one
            // already passed, gives NearFuture.
            Duration(DateTime(), liveDateFrom).millis <= 24 * 60 * 60 * 1000 -> CountdownUiModel.Type.NearFuture
            else -> CountdownUiModel.Type.Distant
        }
    }

    private fun startTypeUpdateJob() {
        // Cancelled first so that at most one type timer runs at a time.
        typeUpdateJob?.cancel()
        // Only a Distant countdown gets a timer here; other types need no later switch from this
        // job.
        if (getHeaderModel().type != CountdownUiModel.Type.Distant) return
        val delayTime = getHeaderModel().liveDateFrom.minus((24 * 60 * 60 * 1000L))
            .minus(DateTime().millis)
            .millis
        // A non-positive delay means the switch point has already passed, so no job is started.
        if (delayTime <= 0) return
        typeUpdateJob = viewModelScope.launch {
            delay(delayTime)
            // The header is read again after the delay, since the section list may have changed
            // while waiting.
            val header = getHeaderModel()
            val newHeader = header.copy(
                type = resolveType(LiveDates(header.liveDateFrom, header.liveDateTo))
            )
            sectionsLiveData.postValue(sectionsLiveData.value?.let { replaceCountdownModel(it, newHeader) })
        }
    }

    override fun onCleared() {
        super.onCleared()
        typeUpdateJob?.cancel()
        updateJob?.cancel()
    }

    /**
     * Loads the live event [contentId]: its header with the countdown comes first, then the
     * recommendations; the live dates are then refreshed once a minute. Content that is not a
     * live stream, or has no start date, fails the load.
     */
    suspend fun loadPageData(context: Context, pageId: String, playlistId: Int, contentId: Int) = coroutineScope {
        loading.postValue(true)
        try {
        val liveStreamDeferred = async { liveDatesRepository(contentId, listOf("category")).unwrapResult() as? LiveStream }
        val liveDatesDeferred = async { liveDatesProvider(contentId) }
        val content = liveStreamDeferred.await()
            ?: throw ProfileSaveException("Specified contentId is not a LiveStream!")
        // Year and category title, joined with ", "; a missing one is written as "null".
        val subtitle = listOf(content.year, content.category?.title).joinToString()
        val intent = playableClickHelper.createPlayerIntent(
            context, ContentUiModel.Builder().withContent(content).build(), playlistId, pageId
        )?.apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME }
            ?: return@coroutineScope
        val liveDates = liveDatesDeferred.await()
        val liveDateFrom = liveDates.liveDateFrom
            ?: throw ProfileSaveException("LiveDateFrom for LiveStream $contentId cannot be null!")
        val images = content.images
        val countdown = CountdownUiModel(
            contentId,
            resolveType(liveDates),
            content.title ?: "",
            subtitle,
            content.description ?: "",
            liveDateFrom,
            liveDates.liveDateTo,
            content.willBeAvailableInArchive,
            navigationHelper(contentId),
            with(AppUtils) { images?.findLandscapeImage() }?.backgroundImagePath,
            intent,
            with(AppUtils) { images?.findPortraitImage() },
            with(AppUtils) { images?.findLandscapeImage() },
        )
        val header = LivestreamDetailsHeader(
            countdown,
            pageId,
            playlistId,
            countdown.isFavorite,
            sectionFactory.checkAccessRights(content.accessRights, content.type),
            { id, isFavorite -> addOrRemoveFavoriteContent(id, isFavorite) },
            null,
            { intentLiveData.value = OneShot(intent) },
        )
        countdown.backgroundImageUrl?.let { messageLiveData.postValue(OneShot(it)) }
        // The header always sits at index 0; a reload replaces it and keeps the sections after it.
        sectionList = (listOf<SectionUiModel>(header) + sectionList.drop(1)).toMutableList()
        sectionsLiveData.postValue(sectionList)
        startTypeUpdateJob()

        // The recommendations follow the header once their progress and access are refreshed.
        countdownRecommendationsCoroutine(content.id)

        updateJob?.cancel()
        updateJob = viewModelScope.launch(dispatcherProvider.main() + coroutineErrorHandler) {
            while (true) {
                delay(LIVE_DATES_REFRESH_MILLIS)
                refreshLiveDates(contentId)
            }
        }
        } finally {
            loading.postValue(false)
        }
    }

    /** isFavorite is the wanted end state: true adds the live event to favourites, false removes it. */
    fun addOrRemoveFavoriteContent(contentId: Int, isFavorite: Boolean) {
        appScope.launch(coroutineErrorHandler) {
            AddOrRemoveFavoriteCoroutine(isFavorite, this@CountdownViewModel, contentId)()
        }
    }

    /** The page's sections are being shown: the load indicator goes. */
    fun show() {
        loading.value = false
    }

    /** Refreshes the progress and access of the items of the sections after the header. */
    internal val contentAccessRepository: RefreshSectionsUseCase
        get() = accessRepository

    /** Where the recommendations' refresh reports its failures. */
    internal val errorHandler: CoroutineExceptionHandler
        get() = coroutineErrorHandler

    internal suspend fun updateProgressCoroutine(sections: List<SectionUiModel>) =
        updateProgressAndAccessStatusCoroutine(sections)

    // The members LiveStreamDataLoad (the first commit's form of loadPageData) calls.

    /** The dispatchers, as the live event's load names them. */
    val dispatchers: DispatcherProvider
        get() = dispatcherProvider

    /** Stops the timer that switches a distant countdown to the near one. */
    fun stopTypeUpdateJob() {
        typeUpdateJob?.cancel()
    }

    /** How often the live dates are read again while the page is shown (ms). */
    fun refreshIntervalProvider(): Long = LIVE_DATES_REFRESH_MILLIS

    companion object {
        /** How often the live dates are read again while the page is shown. */
        private const val LIVE_DATES_REFRESH_MILLIS = 60_000L

        // The view model's suspend functions, as the state classes of app.viewmodel.coroutines
        // (CountdownLiveDatesState, CountdownRecommendedSectionState) call them.
        @JvmStatic
        suspend fun `access$updateLiveDates`(viewModel: CountdownViewModel, contentId: Int) =
            viewModel.refreshLiveDates(contentId)

        @JvmStatic
        suspend fun `access$getRecommendedSectionUiModel`(viewModel: CountdownViewModel, contentId: Int) =
            viewModel.loadRecommendedSection(contentId)
    }
}
