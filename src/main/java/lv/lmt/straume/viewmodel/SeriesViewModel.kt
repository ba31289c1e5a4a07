/*
 * Builds and publishes the rows of a series detail screen: a header first, then season rows, then
 * either a TV pack page or a row of similar content. The series field must be set before loadData
 * runs. getSeriesHeader stores the episode to play in currentEpisode, and loadData then reads it
 * to pick the season, while the play button plays it. playEpisode checks access rights, resets the
 * record when only credits remain, and then sends the content id as a one-shot event. The
 * companion helpers take the view model as an argument and reach its dependencies through it.
 */
package lv.lmt.straume.viewmodel

import app.device.info.ContentAccessChecker
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.defaults.OptionalArgs
import errors.ProfileSaveException
import app.favorite.FavoriteContentSource
import app.favorite.FavoriteContentUseCase
import app.favorite.FavoriteToggleUseCase
import app.di2.SeriesHeader
import lv.lmt.straume.viewmodel.SeriesHeaderListener
import app.ui.helpers.findFirstEpisode
import app.ui.helpers.unwrapResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import app.util2.postEvent
import app.util2.sendEvent
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.AccessRights
import lv.lmt.straume.common.api.model.AccessRightsCheckError
import lv.lmt.straume.common.api.model.Season
import lv.lmt.straume.common.api.model.SeriesItem
import lv.lmt.straume.common.api.model.content.Episode
import lv.lmt.straume.common.api.model.content.Playable
import lv.lmt.straume.common.api.model.content.Series
import lv.lmt.straume.model.VtvToast
import lv.lmt.straume.model.ui.PagePart
import app.playback.DispatcherProvider
import app.playback.PlayableContentFinder
import profile.GetContentProgressUseCase
import profile.ProfileRecordApi
import app.content.GetRecommendationRowUseCase
import app.content2.SeriesProgressRepository
import app.content2.TvSubscriptionRepository
import app.settings2.SettingsRepository
import app.series.usecase.SeriesPagePartUseCase
import app.series.usecase.TvPackPagePartUseCase
import app.util2.OneShot
import viewmodel.RepositoryViewModel

class SeriesViewModel(
    private val settingsRepository: SettingsRepository,
    private val tvSubscriptionRepository: TvSubscriptionRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val seriesPagePartUseCase: SeriesPagePartUseCase,
    private val recommendationRowUseCase: GetRecommendationRowUseCase,
    private val tvPackPagePartUseCase: TvPackPagePartUseCase,
    private val favoriteContentUseCase: FavoriteContentUseCase,
    private val favoriteToggleUseCase: FavoriteToggleUseCase,
    private val favoriteContentSource: FavoriteContentSource,
    private val contentProgressUseCase: GetContentProgressUseCase,
    private val profileRecordApi: ProfileRecordApi,
    private val optionalArgs: OptionalArgs,
    private val playableContentFinder: PlayableContentFinder,
    private val seriesProgressRepository: SeriesProgressRepository,
    private val accessChecker: ContentAccessChecker,
    private val appScope: CoroutineScope
) : RepositoryViewModel(accessChecker) {

    /**
     * Must be assigned before loadData, getSeriesHeader or onFavoriteToggle runs; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var series: Series

    /**
     * Written only by getSeriesHeader, so it stays null until the header has been built once.
     */
    private var currentEpisode: Episode? = null

    /**
     * After loadData, index 0 always holds the SeriesHeader; updateFavoriteState depends on that
     * order.
     */
    val seriesHeaderItems = MutableLiveData<List<PagePart>>()

    /** The favourite store the series' favourite button adds to and removes from. */
    val addFavoriteContent: FavoriteToggleUseCase
        get() = favoriteToggleUseCase
    /**
     * Returns the same toggle use case as addFavoriteContent.
     */
    val removeFavoriteContent: FavoriteToggleUseCase
        get() = favoriteToggleUseCase
    /**
     * Wrapped in OneShot so each play, scroll, toast or error event is handled once, even when an
     * observer re-subscribes.
     */
    val playEpisodeId = MutableLiveData<OneShot<Int>>()
    val scrollToSeriesId = MutableLiveData<OneShot<Int>>()
    val toastEvents = MutableLiveData<OneShot<VtvToast>>()
    val errorMessages = MutableLiveData<OneShot<String>>()

    companion object {
        /** getSeries as its state class (SeriesGetSeriesState) re-enters it: the series with its seasons. */
        @JvmStatic
        suspend fun `access$getSeries`(viewModel: SeriesViewModel, seriesContentId: Int) =
            loadSeries(viewModel, seriesContentId)

        /** getSeriesIdForContent as its state class (SeriesIdForContentState) re-enters it. */
        @JvmStatic
        suspend fun `access$getSeriesIdForContent`(viewModel: SeriesViewModel, id: Int, type: String) =
            resolveSeriesContentId(viewModel, id, type)

        /** shouldResetProgress as its state class (SeriesResetProgressState) re-enters it: in the credits. */
        @JvmStatic
        suspend fun `access$shouldResetProgress`(viewModel: SeriesViewModel, contentId: Int) =
            isInCreditsPeriod(viewModel, contentId)

        private suspend fun loadSeries(
            viewModel: SeriesViewModel,
            seriesContentId: Int
        ): Series {
            // Related fields requested along with the series; the season rows and findFirstEpisode
            // read the seasons from this result.
            val args = arrayListOf(
                "seasons.episodes",
                "crew",
                "awards",
                "supplier",
                "contentCategories.category",
            )
            // Throws ClassCastException if the id resolves to something other than a Series.
            return viewModel.optionalArgs.getContentUseCase(seriesContentId, args).unwrapResult() as Series
        }

        private suspend fun resolveSeriesContentId(
            viewModel: SeriesViewModel,
            id: Int,
            type: String,
        ): Int = when (type) {
            "Episode", "Season" -> {
                // Episodes and seasons are loaded only to read the id of the series they belong
                // to.
                val item = viewModel.optionalArgs.getContentUseCase(id).unwrapResult() as SeriesItem
                item.seriesContentId
            }

            "Series" -> id

            else -> throw IllegalArgumentException("Cannot load $type in a SeriesDetailsFragment!")
        }

        // True when the remaining watch time of the content fits into its credits
        private suspend fun isInCreditsPeriod(viewModel: SeriesViewModel, contentId: Int): Boolean {
            // Example: totalSeconds 1500 and seconds 1440 give 60 seconds left; with creditsLength
            // 90, 90 >= 60 returns true.
            val watchProgress = viewModel.contentProgressUseCase(contentId)

            // No progress yet, so there is nothing to reset.
            if (watchProgress.seconds <= 0) {
                return false
            }

            val remainingTimeInSeconds = watchProgress.totalSeconds - watchProgress.seconds
            val contentWithCreditsTimeSupport =
                (viewModel.optionalArgs.getContentUseCase(contentId).unwrapResult() as Playable)
            // When the content has no credits length, the default from the settings is used
            // instead.
            val creditsLengthInSeconds = contentWithCreditsTimeSupport.creditsLength
                ?: viewModel.settingsRepository.getSettings().defaultVideoCreditsLength.toLong()
            return (creditsLengthInSeconds >= remainingTimeInSeconds)
        }
    }

    /**
     * Passed into every SeriesHeader that getSeriesHeader builds, so clicks on the header land
     * here.
     */
    val headerListener: SeriesHeaderListener = object :
            SeriesHeaderListener {
        override fun onPlayClick() {
            currentEpisode?.let {
                playEpisode(it.id, it.accessRights)
                return
            }

            // Reached only while currentEpisode is still null, meaning the header was never built.
            throw ProfileSaveException("Error! Series content is null!")
        }

        override fun onFavoriteToggle() {
            // Posts the series id as a scroll event; the favourite change itself is made by the
            // callback in SeriesHeader.
            scrollToSeriesId.postEvent(series.id)
        }

        override fun onShowToast(message: String, duration: Int) {
            toastEvents.postEvent(VtvToast(message, duration))
        }
    }

    val errorMessagesLive: LiveData<OneShot<String>>
        get() = errorMessages

    val seriesHeaderItemsLive: LiveData<List<PagePart>>
        get() = seriesHeaderItems

    /**
     * getSeriesHeader has to run first, because it sets currentEpisode, which the season lookup
     * below reads. Example: seasonContentId 42 matching a season whose number is 3 gives
     * seasonNumber 3. A null id or no match gives season 1.
     */
    suspend fun loadData(context: Context) {
        val header = getSeriesHeader(series)
        val seasonContentId = currentEpisode?.seasonContentId
        val season: Season? = series.seasons.find { seasonContentId != null && it.id == seasonContentId }
        val seasonNumber = season?.number ?: 1
        val seasonPageItems =
            seriesPagePartUseCase(series, seasonNumber, true).toMutableList().apply {
                // The header goes in front of the season rows, making it item 0.
                add(0, header)
            }

        // With no required packs, a similar-content row is added. If a pack is found, its page
        // rows are added instead. If the pack has a code but no page, nothing more is added.
        if (series.requiredPackList.isEmpty()) {
            addRecommendationRow(context, seasonPageItems)
        } else {
            with(tvSubscriptionRepository.getCheapestPackByCode(series.requiredPackList)) {
                if (this?.code == null) {
                    addRecommendationRow(context, seasonPageItems)
                } else {
                    this.page?.let {
                        // A null result adds no rows.
                        val tvPages = (tvPackPagePartUseCase(context, it.id.toString()).unwrapResult() as List<PagePart>?)
                            ?: listOf()
                        seasonPageItems.addAll(tvPages)
                    }
                }
            }
        }

        // The rows are published and the loading flag is cleared in the same block.
        withContext(dispatcherProvider.io()) {
            seriesHeaderItems.value = seasonPageItems
            loading.value = false
        }
    }

    private suspend fun addRecommendationRow(
        context: Context,
        seasonPageItems: MutableList<PagePart>
    ) {
        val name = context.getString(R.string.series_similar)
        // A row is added only when the use case returns one.
        recommendationRowUseCase(name, series.id)?.let { recommendationPagePart ->
            seasonPageItems.add(recommendationPagePart)
        }
    }

    /**
     * Sets loading at the start; the error handler clears it again if the coroutine fails.
     */
    fun playEpisode(contentId: Int, accessRights: AccessRights) {
        loading.value = true
        viewModelScope
            .launch(
                coroutineErrorHandler.withErrorHandler {
                    loading.value = false
                }
            ) {
                accessChecker.checkAccessRights(accessRights).let {
                    // A restricted item posts an AccessRightsCheckError and returns without
                    // sending any play event.
                    if (it.hasRestrictions()) {
                        postError(AccessRightsCheckError(contentId, it))
                        return@launch
                    }
                }

                // When the remaining time fits within the credits, the record for the content is
                // updated with zeros before the play event is sent.
                if (isInCreditsPeriod(this@SeriesViewModel, contentId)) {
                    profileRecordApi.updateRecord(contentId, 0, 0)
                }

                playEpisodeId.sendEvent(contentId)
            }
    }

    private suspend fun getSeriesHeader(series: Series): SeriesHeader {
        // A series with no playable episode throws ProfileSaveException, which stops loadData.
        getNextEpisode(series)?.let { currentEpisode ->
            this.currentEpisode = currentEpisode
            // The favourite toggle runs in appScope rather than viewModelScope, so clearing the
            // view model does not cancel a toggle already in flight.
            return SeriesHeader(
                series,
                seriesProgressRepository.isSeriesWatched(series, currentEpisode),
                tvSubscriptionRepository.getCheapestPackByCode(series.requiredPackList),
                tvSubscriptionRepository.hasAccess(series),
                favoriteContentSource.isFavoriteContent(series.id),
                { contentId, favorite ->
                    appScope.launch(coroutineErrorHandler) {
                        favoriteToggleUseCase(contentId, favorite)
                    }
                },
                headerListener
            )
        } ?: throw ProfileSaveException("Cannot find next playable episode for series: ${series.title}")
    }

    suspend fun getNextEpisode(series: Series): Episode? {
        // A result that is null or not an Episode falls back to the series' first episode.
        return playableContentFinder.findNextPlayableContent(series.id) as? Episode
            ?: series.findFirstEpisode()
    }

    /**
     * Update the favorite state of the series details page.
     */
    fun updateFavoriteState(isFavorite: Boolean) {
        // Does nothing before the first load or when the list is empty.
        val seriesItems = seriesHeaderItems.value
        if (seriesItems.isNullOrEmpty()) {
            return
        }

        seriesItems[0].let {
            if (it is SeriesHeader) {
                // Example: [header(false), s1, s2] with true becomes [header(true), s1, s2].
                // Assigning a new list lets observers see the change.
                val updatedHeader = it.copy(isAddedAsFavoriteContent = isFavorite)
                val updatedList = seriesItems.drop(1).toMutableList().apply {
                    add(0, updatedHeader)
                }
                seriesHeaderItems.value = updatedList
                return
            }

            // Thrown when item 0 is not a SeriesHeader, which breaks the order that loadData sets
            // up.
            throw IllegalStateException("Something went wrong! First series element is not a header!")
        }
    }

    /** The series screen's background: the backdrop of the series' first portrait image. */
    val headerBackgroundImage = MutableLiveData<String>()

    /** The loaded rows; null until the series has loaded once. */
    val seriesDetailsLive: LiveData<List<PagePart>>
        get() = seriesHeaderItems

    /** Where the first load and the refreshes run: the main thread, errors to the view model. */
    val loadContext: CoroutineContext
        get() = dispatcherProvider.main() + coroutineErrorHandler

    /**
     * The same context as loadContext.
     */
    val refreshContext: CoroutineContext
        get() = dispatcherProvider.main() + coroutineErrorHandler

    /**
     * Instance forms of the companion helpers, passing this view model in.
     */
    internal suspend fun resolveSeriesContentId(id: Int, type: String): Int =
        Companion.resolveSeriesContentId(this, id, type)

    internal suspend fun loadSeries(seriesContentId: Int): Series = Companion.loadSeries(this, seriesContentId)

    /** playEpisode, as a click on an episode card calls it. */
    fun playContent(contentId: Int, accessRights: AccessRights) = playEpisode(contentId, accessRights)

    /** The episode the play button plays: the next one to watch, or the first. */
    val selectedEpisode: Episode? get() = currentEpisode
}
