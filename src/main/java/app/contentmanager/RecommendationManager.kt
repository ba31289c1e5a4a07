/*
 * Builds the recommendation rows shown during playback and passes per-content calls on to the
 * repositories. loadRecommendations fetches now-playing programs and the channel's programs, and
 * fills one adapter per row on the main dispatcher. It then posts a single
 * RecommendedContentUiModel to getRecommendedLiveData, holding the rows, the current program and
 * the focus targets. sendAnalytics and loadNextContent both read only the first element of
 * getContentFlow.
 */
package app.contentmanager

import app.ui2.RowPartAdapter
import android.content.Context
import androidx.leanback.widget.HeaderItem
import androidx.lifecycle.MutableLiveData
import app.playback.DispatcherProvider
import app.repository.ProgramLocalRepository
import app.util2.OneShot
import errors.ProfileSaveException as ContentNotAvailableException
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.model.ui.RecommendedContentInitialFocusUiModel
import lv.lmt.straume.model.ui.RecommendedContentUiModel
import app.ui.presenter.CardPresenterSelector
import recommendation.ChannelProgramSource
import recommendation.NowPlayingSource
import app.content2.ContentRepository
import app.di2.StraumeListRow as RecommendationListRow
import usecase.favoritechannels.FavoriteChannelListTitleUseCase

abstract class RecommendationManager
    constructor(
        val streamRepository: ContentRepository,
        val epgRepository: ProgramLocalRepository,
        val config: CardPresenterSelector,
        val nowPlayingSource: NowPlayingSource,
        val channelProgramSource: ChannelProgramSource,
        val playingNowSource: FavoriteChannelListTitleUseCase,
        val dispatchers: DispatcherProvider,
    ) : ChannelContentManager {
        private val headerTitle = MutableLiveData<String>()
        override fun getDescriptionLiveData() = headerTitle
        // Public and reassignable; nothing in this class locks it.
        var mutex = Mutex()

        // Exposed through getErrorsLiveData; nothing in this class posts to it.
        val loadingState = MutableLiveData<OneShot<Boolean>>()
        override fun getErrorsLiveData() = loadingState

        override suspend fun sendAnalytics(
            status: String,
            e: String,
        ) {
            // Returns without saving anything when the content flow is null or empty.
            val firstElement =
                getContentFlow()?.firstOrNull() ?: return
            // EPG items are keyed by their channel content id, and all other content by its own
            // id.
            val key =
                if (firstElement is EpgItem) firstElement.channelContentId else firstElement.id
            streamRepository.saveLanguagePreferences(
                key,
                status,
                e,
            )
        }

        override suspend fun loadRecommendations(
            context: Context,
            channel: TvChannel,
            triggerAutoPlay: Boolean,
        ) {
            val nowPlayingProgramRows = nowPlayingSource()
            val adapter = RowPartAdapter(config)
            // The title falls back to the playing_now_channels string when playingNowSource
            // returns null. It is also appended to the row id, so a title "News" yields the id
            // "now_in_other_channelsNews".
            val title = playingNowSource() ?: context.getString(R.string.playing_now_channels)
            val otherChannels =
                RecommendationListRow("now_in_other_channels$title", HeaderItem(title), adapter)
            // Only the submit is switched to the main dispatcher; the rest of the method runs on
            // the caller's dispatcher.
            withContext(dispatchers.main()) {
                adapter.submitItems(nowPlayingProgramRows)
            }

            val channelPrograms = channelProgramSource(context, channel)
            var channelProgramsRows: RecommendationListRow? = null
            // Without programs this row stays null and is left out of the row list below.
            if (channelPrograms.isNotEmpty()) {
                val programsAdapter = RowPartAdapter(config)
                val headerPrograms =
                    HeaderItem(
                        context.getString(R.string.current_channel_programs),
                    )
                channelProgramsRows =
                    RecommendationListRow(
                        "current_channel_programs",
                        headerPrograms,
                        programsAdapter,
                    )
                withContext(dispatchers.main()) {
                    programsAdapter.submitItems(channelPrograms)
                }
            }

            // The channel's current program goes into the posted model and also sets the focus
            // positions below.
            val epgItem = epgRepository.getCurrentProgram(channel.id)

            // Keep the current focus when recommendations are already shown and auto play isn't requested
            val initialFocusList =
                if (getRecommendedLiveData().value != null && !triggerAutoPlay) {
                    emptyList()
                } else {
                    // Both positions are looked up by the current program's id, which is null when
                    // the repository returns no current program.
                    val currentProgramPosition = positionOf(channelPrograms, epgItem?.id)
                    val channelsProgramPosition = positionOf(nowPlayingProgramRows, epgItem?.id)
                    // This list has two entries; the first is left out when the channel has no
                    // programs.
                    listOfNotNull(
                        if (channelPrograms.isNotEmpty()) {
                            RecommendedContentInitialFocusUiModel(
                                2,
                                currentProgramPosition,
                            )
                        } else {
                            null
                        },
                        RecommendedContentInitialFocusUiModel(
                            1,
                            channelsProgramPosition,
                        ),
                    )
                }

            // postValue can be called from a background dispatcher. Rows are ordered with other
            // channels first, then the channel's programs when there are any. For example, with no
            // channel programs and no recommendations shown yet, this posts one row and one focus
            // entry, (1, channelsProgramPosition).
            getRecommendedLiveData().postValue(
                RecommendedContentUiModel(
                    epgItem,
                    listOfNotNull(otherChannels, channelProgramsRows),
                    initialFocusList,
                ),
            )
        }

        // Throws ContentNotAvailableException, naming getContentId(), when the flow is null or
        // empty. Otherwise it posts the streaming source of the first element's id.
        override suspend fun loadNextContent() {
            val firstElement =
                getContentFlow()?.firstOrNull()
                    ?: throw ContentNotAvailableException("Content with id ${getContentId()} is not available")
            val source =
                streamRepository.getContentStreamingSource(firstElement.id)
            getStreamingSourceLiveData().postValue(source)
        }
    }
