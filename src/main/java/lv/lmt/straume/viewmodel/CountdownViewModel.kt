package lv.lmt.straume.viewmodel

import android.content.Intent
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
    private val dispatcherProvider: DispatcherProvider,
    private val playableClickHelper: PlayableClickHelper,
    private val favoriteHelper: FavoriteHelper,
    private val analyticsHelper: AnalyticsHelper,
    private val navigationHelper: NavigationHelper,
    private val liveDatesRepository: OptionalArgs,
    private val liveDatesProvider: GetContentLiveDates,
    private val sectionHelper: SectionHelper,
    private val sectionFactory: ContentAccessChecker
) : BaseViewModel() {

    private var updateJob: Job? = null

    private var typeUpdateJob: Job? = null

    val sectionsLiveData = MutableLiveData<List<SectionUiModel>>()

    /**
     * Stream with loaded sections
     */
    val sections: LiveData<List<SectionUiModel>>
        get() = sectionsLiveData

    val intentLiveData = MutableLiveData<OneShot<Intent>>()

    private val messageLiveData = MutableLiveData<OneShot<String>>()
    val messages: LiveData<OneShot<String>>
        get() = messageLiveData


    private var sectionList: List<SectionUiModel> = ArrayList()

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
    private suspend fun loadRecommendedSection(contentId: Int): RecommendedSectionUiModel? {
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

    private suspend fun refreshLiveDates(contentId: Int) {
        val liveDates = liveDatesProvider(contentId)
        // Without a start date there is nothing to count down to, so the header is left untouched.
        val liveDateFrom = liveDates.liveDateFrom ?: return
        val header = getHeaderModel()
        // Dates are compared by millis, so the same instant in another time zone is not a change;
        // a null liveDateTo on both sides also counts as equal.
        if (liveDateFrom.millis == header.liveDateFrom.millis && liveDates.liveDateTo?.millis == header.liveDateTo?.millis) return
        val newHeader = getHeaderModel().copy(
            type = resolveType(liveDates),
            liveDateFrom = liveDateFrom,
            liveDateTo = liveDates.liveDateTo
        )
        sectionsLiveData.postValue(sectionsLiveData.value?.let { replaceCountdownModel(it, newHeader) })
    }

    /**
     * The header must be the first section; any other layout throws instead of returning null.
     */
    private fun getHeaderModel() = (sectionList.getOrNull(0) as? LivestreamDetailsHeader)?.countdownUiModel
        ?: throw ProfileSaveException("Livestream details view must have header")

    private fun resolveType(liveDates: LiveDates): CountdownUiModel.Type {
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

}
