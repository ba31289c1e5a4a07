/*
 * Keeps the section list for a video details screen, with a header at index 0 and content sections
 * after it. loadContentDetails builds the header from the content, its favourite state, watch
 * progress and access check, and publishes it. It then loads a TV pack's cached page or
 * recommendations, which reach the list through launchSectionsUpdate and replaceDataAfterHeader on
 * the main dispatcher. currentSections is the shared working list and mutableSections publishes
 * it. The header must be in place before any section update, because the sections are inserted at
 * index 1. updateHeaderFavorite and onPlayClick act on that header.
 */
package lv.lmt.straume.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.content2.ContentRepository
import app.content2.TvSubscriptionRepository
import app.device.info.DeviceInfo
import app.device.info.ContentAccessChecker
import app.device.info.ProgressCalculator
import app.di2.PlayableDetailsHeader
import app.favorite.ContentFavoriteHelper
import app.favorite.ContentLinkHelper
import app.favorite.ContentSelectionHelper
import app.viewmodel.coroutines.PlayEvent
import app.helper.SectionMapper
import timber.log.Timber
import app.page.refresh.RefreshSectionsUseCase
import app.playback.DispatcherProvider
import app.playback.mainDispatcher
import app.ui.defaults.OptionalArgs
import app.util2.OneShot
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.async
import kotlin.coroutines.CoroutineContext
import app.ui.helpers.unwrapResult
import app.util.AppUtils
import lv.lmt.straume.common.api.model.AccessRightsCheckError
import lv.lmt.straume.common.api.model.content.Playable
import lv.lmt.straume.model.ui.VideoDetailsUiModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.TvPack
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.model.ui.ContentUiModel
import lv.lmt.straume.model.ui.RecommendedSectionUiModel
import lv.lmt.straume.model.ui.SectionUiModel
import profile.GetContentProgressUseCase
import profile.SearchRepository
import viewmodel.BaseViewModel

open class VideoViewModel(
    private val dispatcherProvider: DispatcherProvider,
    val tvSubscriptionRepository: TvSubscriptionRepository,
    protected val contentRepository: ContentRepository,
    protected val contentAccessHelper: ContentAccessChecker,
    @JvmField val sectionUiModelHelper: SectionMapper,
    protected val contentRatingHelper: RefreshSectionsUseCase,
    protected val contentProgressHelper: ProgressCalculator,
    val contentFavoriteHelper: ContentFavoriteHelper,
    val contentSelectionHelper: ContentSelectionHelper,
    protected val contentLinkHelper: ContentLinkHelper,
    protected val contentStatusHelper: GetContentProgressUseCase,
    protected val contentPlaybackHelper: OptionalArgs,
    protected val contentDetailsHelper: DeviceInfo,
    val contentCacheHelper: SearchRepository,
    protected val appScope: CoroutineScope,
) : BaseViewModel() {

    /**
     * loadContentDetails and replaceDataAfterHeader set this to the currentSections object itself,
     * so later in-place edits to currentSections reach a list observers already hold.
     */
    private val mutableSections = MutableLiveData<List<SectionUiModel>>()
    val sections: LiveData<List<SectionUiModel>> = mutableSections
    protected val mutableErrorMessage = MutableLiveData<OneShot<String>>()
    val errorMessage: LiveData<OneShot<String>> = mutableErrorMessage
    val mutableNavigation = MutableLiveData<OneShot<PlayEvent>>()
    @JvmField
    var currentSections = mutableListOf<SectionUiModel>()

    /**
     * Returns quietly when nothing is published yet, and throws IllegalStateException when the
     * first item is not a PlayableDetailsHeader; otherwise it copies the header with only
     * isFavorite changed.
     */
    fun updateHeaderFavorite(isFavorite: Boolean) {
        val sections = mutableSections.value
        if (sections.isNullOrEmpty()) return
        val oldHeader = sections.first() as? PlayableDetailsHeader
            ?: error("Something went wrong! First element is not a header!")
        val newHeader = PlayableDetailsHeader(
            oldHeader.videoDetailsUiModel,
            oldHeader.pageId,
            oldHeader.playlistId,
            isFavorite,
            oldHeader.tvPack,
            oldHeader.accessRightsCheckResult,
            oldHeader.onAddOrRemoveFavoriteContent,
            oldHeader.onShowToast,
            oldHeader.onPlayClick,
        )
        // Keeps the working list in step, so a later replaceDataAfterHeader publishes the new
        // favourite state and not the old header.
        if (currentSections.isNotEmpty()) currentSections[0] = newHeader
        // Publishes a fresh list: [H, A, B] becomes [A, B] after drop(1), then [H', A, B] after
        // add(0, H').
        mutableSections.value = sections.drop(1).toMutableList().apply { add(0, newHeader) }
    }

    protected fun launchSectionsUpdate(updatedSections: List<SectionUiModel>) {
        // Returns at once; the replacement happens later. The default dispatcher is left straight
        // away because LiveData.value may only be set on the main thread.
        viewModelScope.launch(dispatcherProvider.defaultDispatcher() + coroutineExceptionHandler) {
            withContext(dispatcherProvider.mainDispatcher()) {
                replaceDataAfterHeader(updatedSections)
            }
        }
    }

    /**
     * Needs the header in currentSections: on an empty list, index 1 is out of range and addAll
     * throws.
     */
    protected fun replaceDataAfterHeader(sectionUiModels: List<SectionUiModel>) {
        // Drops every item that is not a header, so [H, A, B] with [C] becomes [H] and then [H,
        // C].
        currentSections.removeAll { it !is PlayableDetailsHeader }
        currentSections.addAll(1, sectionUiModels)
        mutableSections.value = currentSections
    }

    protected suspend fun loadRecommendedSection(limit: Int): RecommendedSectionUiModel? {
        // The limit goes straight to getRecommendations, and each returned content is wrapped in a
        // ContentUiModel.
        val first = contentRepository.getRecommendations(limit).map { ContentUiModel.Builder().withContent(it).build() }

        // An empty result gives null, so callers add no empty section.
        if (first.isEmpty()) {
            return null
        }

        return RecommendedSectionUiModel(
            titleResourceId = R.string.recommended_videos,
            contentUiModelList = first,
            layout = Section.Layout.VERTICAL,
        )
    }

    protected suspend fun loadTvPackSection(tvPack: TvPack) {
        // Without a page id the pack has no page to show, so the error is logged and nothing below
        // the header changes.
        val pageId = tvPack.page?.id?.toString()
        if (pageId == null) {
            Timber.e("${tvPack.code} tv pack page id is null")
            return
        }
        // collect suspends for as long as the flow emits, and each emitted page replaces the
        // sections after the header, so the caller does not return until the flow ends.
        contentRepository.getCachedPage(pageId)
            .collect { page ->
                launchSectionsUpdate(sectionUiModelHelper.map(page.sections))
            }
    }

    /** Where the details load runs: the main thread, errors to the view model. */
    val dispatcher: CoroutineContext
        get() = dispatcherProvider.main() + coroutineErrorHandler

    /** The handler a header's play click reports its failures to. */
    val errorState: CoroutineExceptionHandler
        get() = coroutineErrorHandler

    /** The main thread, with [handler] and then [onError] taking a failure. */
    fun errorHandlingContext(handler: CoroutineExceptionHandler, onError: (Throwable) -> Any?): CoroutineContext =
        dispatcherProvider.main() + handler.withErrorHandler { onError(it) }

    /**
     * Loads the content and publishes its header first, then the TV pack's page or the
     * recommendations below it. The header replaces an earlier one at index 0.
     */
    suspend fun loadContentDetails(contentId: Int, pageId: String, playlistId: Int) = coroutineScope {
        // The content is fetched with SECTION_EXPAND_FIELDS expanded, and the cast throws
        // ClassCastException if the result is not a Playable.
        val content = contentPlaybackHelper(contentId, SECTION_EXPAND_FIELDS).unwrapResult() as Playable
        // The favourite lookup runs alongside the progress fetch and is awaited only when the
        // header is built.
        val isFavoriteDeferred = async { contentLinkHelper(content.id) }
        val progress = contentStatusHelper.getWatchSeconds(content.id)
        // Marks the content watched when isInRange accepts the watched seconds against the total.
        val isWatched = contentProgressHelper.isInRange(progress.seconds, progress.totalSeconds)
        val header = PlayableDetailsHeader(
            VideoDetailsUiModel.Builder()
                .withPlayable(content)
                .isAvailable(tvSubscriptionRepository.hasAccess(content))
                .withImage(with(AppUtils) { content.images?.findLandscapeImage() })
                .withDialogImage(with(AppUtils) { content.images?.findPortraitImage() })
                .withContentProgress(progress)
                .withIsWatched(isWatched)
                .build(),
            pageId,
            playlistId,
            isFavoriteDeferred.await(),
            tvSubscriptionRepository.getCheapestPackByCode(content.requiredPackList),
            contentAccessHelper.checkAccessRights(content.accessRights, content.type),
            { id, isFavorite -> addOrRemoveFavoriteContent(id, isFavorite) },
            null,
            null,
        )
        // Replaces index 0 on a reload and appends on the first load, so index 0 always holds the
        // header that replaceDataAfterHeader relies on.
        if (currentSections.isNotEmpty()) {
            currentSections[0] = header
        } else {
            currentSections.add(header)
        }
        mutableSections.value = currentSections
        // Loading ends once the header is shown, before the lower sections arrive.
        loading.value = false

        // A pack with a code shows the pack's page below the header; otherwise the
        // recommendations follow.
        val pack = tvSubscriptionRepository.getCheapestPackByCode(content.requiredPackList)
        if (pack?.code != null) {
            loadTvPackSection(pack)
        } else {
            // A non-null recommended section goes in as a one-item list after the header.
            loadRecommendedSection(content.id)?.let { launchSectionsUpdate(listOf(it)) }
        }
    }

    /** isFavorite is the wanted end state: true adds the content to favourites, false removes it. */
    fun addOrRemoveFavoriteContent(contentId: Int, isFavorite: Boolean) {
        // Runs in the injected appScope instead of viewModelScope, with failures going to
        // coroutineErrorHandler.
        appScope.launch(coroutineErrorHandler) {
            if (isFavorite) contentFavoriteHelper.addFavoriteContent(contentId)
            else contentSelectionHelper.removeFavoriteContent(contentId)
        }
    }

    /**
     * A header's play click: restricted content posts an access error, anything else asks the
     * screen to open the player.
     */
    fun onPlayClick(header: PlayableDetailsHeader) {
        val details = header.videoDetailsUiModel
        // Any restriction in the stored access check stops navigation and posts an
        // AccessRightsCheckError for the content id.
        if (header.accessRightsCheckResult.hasRestrictions()) {
            postError(AccessRightsCheckError(details.id, header.accessRightsCheckResult))
        } else {
            // OneShot lets the screen act on the event once, carrying the id, type, playlist and
            // page of the header.
            mutableNavigation.value = OneShot(PlayEvent(details.id, details.type, header.playlistId, header.pageId))
        }
        // Loading is cleared in both branches.
        loading.value = false
    }

    /** replaceDataAfterHeader under the name SectionAccessUpdater calls. */
    fun replaceSectionsAfterHeader(sectionUiModels: List<SectionUiModel>) = replaceDataAfterHeader(sectionUiModels)

    /** Where a play click resets the watch progress (PlayClickContinuation); set by the view model's factory. */
    lateinit var progressTracker: app.viewmodel.coroutines.WatchProgressReset

    /** Refreshes the progress and access of the items of the sections. */
    val refreshSectionUseCase: RefreshSectionsUseCase
        get() = contentRatingHelper

    companion object {
        /**
         * Related fields the content request in loadContentDetails asks the server to expand.
         */
        val SECTION_EXPAND_FIELDS = listOf("supplier", "awards", "crew", "countries", "category", "contentCategories.category")

        // The view model's functions, as the decompiled collector and state classes of
        // app.viewmodel.coroutines (VideoPageCollector, VideoRecommendedSectionState,
        // VideoRequiredPackState) call them.
        @JvmStatic
        fun `access$replaceSectionsAfterHeader`(viewModel: VideoViewModel, sections: List<SectionUiModel>) =
            viewModel.replaceDataAfterHeader(sections)

        /**
         * Static forwarder that lets callers outside the class hierarchy reach the protected
         * launchSectionsUpdate.
         */
        @JvmStatic
        fun `access$launchSectionsUpdate`(viewModel: VideoViewModel, sections: List<SectionUiModel>) =
            viewModel.launchSectionsUpdate(sections)

        /**
         * Suspending forwarder to loadRecommendedSection, so it returns null on an empty result.
         */
        @JvmStatic
        suspend fun `access$getRecommendedSectionUiModel`(viewModel: VideoViewModel, limit: Int) =
            viewModel.loadRecommendedSection(limit)

        /**
         * Suspending forwarder to loadTvPackSection, which does not return until the page flow
         * ends.
         */
        @JvmStatic
        suspend fun `access$loadRequiredPackPageContent`(viewModel: VideoViewModel, tvPack: TvPack) =
            viewModel.loadTvPackSection(tvPack)
    }
}
