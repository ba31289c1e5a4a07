/*
 * Builds the button list for a recording dialog about one EPG item on one channel and applies the
 * buttons the user presses. processRecordsDialogEvent runs the chosen add or remove call in a
 * coroutine. It then reads watch progress, rebuilds the buttons through buildDialogButtons and
 * posts them with the new progress into the existing dialog model. buildDialogButtons depends on
 * the mutable fields currentProgram, currentChannel, isRecorded and showRecordOptions, so the
 * caller must set them before sending events. Without a program or channel, the methods throw
 * EmptyModelException.
 */
package lv.lmt.straume.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import exceptions.EmptyModelException
import app.favorites.FavoriteRemoverImpl
import app.favorites.ProfileStore
import app.device.info.ArchiveChecker
import app.device.info.ProgressCalculator
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.common.model.player.PositionMillis
import lv.lmt.straume.common.model.player.toTimestamp
import lv.lmt.straume.model.StraumeDialogButtonData
import lv.lmt.straume.model.StraumeDialogButtonData.Identifier
import lv.lmt.straume.model.StraumeDialogButtonData.Style
import lv.lmt.straume.model.ui.RecordDialogUiModel
import lv.lmt.straume.model.ui.RecordUiModel
import app.playback.DispatcherProvider
import profile.GetContentProgressUseCase
import app.progress.ContentRepository
import app.progress.ProgressDataSource
import app.epg.recording.EpgRecordRepository
import app.epg.recording.EpgRecordSource
import app.epg.recording.IsProgramRecordedUseCase
import app.epg.recording.ProgramFilter
import app.epg.recording.RecordingFilter
import app.repository.ProgramLocalRepository
import time.Clock
import app.usecase.GetCachedChannelUseCase
import util.getProgressFraction
import viewmodel.BaseViewModel

/**
 * Several constructor dependencies share an interface type, such as ProgramFilter or
 * RecordingFilter, so each one is told apart only by which RecordUiModel flag it fills in
 * buildDialogButtons.
 */
class RecordDialogViewModel(
    val dispatcherProvider: DispatcherProvider,
    val programLocalRepository: ProgramLocalRepository,
    val contentProgressHelper: ProgressCalculator,
    private val watchSecondsRepository: ProgressDataSource,
    val contentWatchSecondsSource: ContentRepository,
    val recordingMapper: GetCachedChannelUseCase,
    private val programRecordRule: ProgramFilter,
    private val seriesRecordRule: ProgramFilter,
    private val catchUpRule: IsProgramRecordedUseCase,
    private val programRecordingChecker: RecordingFilter,
    private val seriesRecordingChecker: RecordingFilter,
    private val recordingApi: ProfileStore,
    private val seriesRecordingApi: FavoriteRemoverImpl,
    private val recordingDeleter: EpgRecordRepository,
    private val seriesRecordingDeleter: EpgRecordSource,
    private val programHelper: ArchiveChecker,
    val watchProgressStore: GetContentProgressUseCase
) : BaseViewModel() {

    /**
     * Must be set before processRecordsDialogEvent or buildDialogButtons is called; both throw
     * EmptyModelException while it is null.
     */
    var currentProgram: EpgItem? = null
    var currentChannel: TvChannel? = null

    /**
     * Passed as the hasArchive argument of buildDialogButtons when an event is processed.
     */
    var showRecordOptions: Boolean = false
    /**
     * When true, buildDialogButtons returns only a confirmation text and a "yes" delete button,
     * whatever the program's recording state.
     */
    var isRecorded: Boolean = false

    /** Set by the dialog: opened from the player, deletes need no confirmation step. */
    var isOpenedFromPlayer: Boolean = false

    // LiveData holding current dialog UI model
    val uiState = MutableLiveData<RecordDialogUiModel>()
    /**
     * Read-only view of uiState for observers; writes go through uiState.
     */
    val uiStateLive: LiveData<RecordDialogUiModel> = uiState

    /**
     * Performs the action of the pressed button, then refreshes the dialog. The event's callback
     * receives the affected id: the program id for single recordings, the series content id for
     * series actions, or -1 for any other identifier, where nothing is sent.
     */
    fun processRecordsDialogEvent(
        event: DialogAction
    ) {
        // Captured into a local val before launching, so the coroutine keeps working on this item
        // even if the field changes while it runs.
        val currentProgram = currentProgram ?: throw EmptyModelException("Error! EpgItem should not be null!")

        // The add or remove call runs first, so the progress read and the rebuilt buttons that
        // follow come after it.
        viewModelScope.launch(dispatcherProvider.defaultDispatcher() + coroutineErrorHandler) {
            // Each branch performs its call and yields the id it acted on, which is later handed
            // to the callback.
            val recRepo = when (event.identifier) {
                StraumeDialogButtonData.Identifier.RECORD -> {
                    recordingApi.dataSource.addProgramToRecords(currentProgram.id)
                    currentProgram.id
                }

                StraumeDialogButtonData.Identifier.DELETE_RECORD -> {
                    recordingDeleter.removeFavorite(currentProgram.id, false)
                    currentProgram.id
                }

                StraumeDialogButtonData.Identifier.RECORD_SERIES -> {
                    seriesRecordingApi.dataSource.addSeriesToRecords(
                        currentProgram.seriesContentId
                    )
                    currentProgram.seriesContentId
                }

                StraumeDialogButtonData.Identifier.DELETE_SERIES_RECORD -> {
                    seriesRecordingDeleter.removeFavorite(
                        currentProgram.seriesContentId,
                        false
                    )
                    currentProgram.seriesContentId
                }

                else -> {
                    -1
                }
            }

            // The watched position is read here for the timestamp suffix on the "continue
            // watching" button.
            val watchSeconds = watchProgressStore.getWatchSeconds(currentProgram.id)
            val progressPercent =
                contentWatchSecondsSource.getProgressFraction(currentProgram)

            // The watched check is switched onto the data source's own default dispatcher.
            val isWatched = withContext(watchSecondsRepository.dispatcherProvider.defaultDispatcher()) {
                watchSecondsRepository.isContentWatched(currentProgram.id)
            }

            // The saved position is narrowed to Int seconds, and showRecordOptions decides whether
            // the archive and recording branches apply.
            val buttons = buildDialogButtons(isWatched, watchSeconds.seconds.toInt(), showRecordOptions)
            // A child coroutine on the IO dispatcher, so postValue is used instead of setting the
            // value directly.
            launch(dispatcherProvider.io()) {
                event.callback?.invoke(recRepo)
                // Only progress and buttons are replaced on a copy of the current model; if
                // uiState has no value yet, the safe call makes the posted value null.
                val currentState = uiState.value
                uiState.postValue(
                    currentState?.copy(progressPercent = progressPercent, buttonList = buttons))
            }
        }
    }

    /**
     * Builds the dialog buttons. The recorded case gives a confirmation text followed by a delete
     * button. Otherwise the list starts with optional watch, restart or archive-unavailable
     * entries, followed by at most one recording entry. A "future program" note may be placed at
     * the head of the list.
     */
    fun buildDialogButtons(
        isWatched: Boolean,
        saveSeconds: Int,
        hasArchive: Boolean
    ): List<StraumeDialogButtonData> {
        // Both fields are required here because every recording rule takes the program and channel
        // together.
        val currentProgram = currentProgram ?: throw EmptyModelException("Error! EpgItem should not be null!")
        val currentChannel = currentChannel ?: throw EmptyModelException("Error! Channel should not be null!")

        // For recorded content, the series check decides whether the delete acts on the series or
        // on the single program.
        val buttons = if (isRecorded) {
            val recordingId =
                if (seriesRecordingChecker.shouldRecord(
                        currentProgram,
                        currentChannel
                    )
                ) StraumeDialogButtonData.Identifier.DELETE_SERIES_RECORD
                else StraumeDialogButtonData.Identifier.DELETE_RECORD

            // The text row uses confirmationTextResId, which gives a string for both delete
            // identifiers, so the title here is never null.
            listOf(
                StraumeDialogButtonData(
                    titleResourceId = confirmationTextResId(recordingId),
                    style = Style.PLAIN_TEXT,
                    identifier = Identifier.TEXT
                ),
                StraumeDialogButtonData(
                    titleResourceId = R.string.prompt_yes,
                    iconResourceId = R.drawable.straume_dialog_inverted_icon,
                    identifier = recordingId
                ),
            )
        } else {
            // Each flag comes from a separate rule or checker; the branches below test them in a
            // fixed order, so the first matching branch wins.
            val recordingState = RecordUiModel(
                canRecordProgram = programRecordRule.isEligible(currentProgram, currentChannel),
                canRecordSeries = programRecordingChecker.shouldRecord(currentProgram, currentChannel),
                willRecordProgram = seriesRecordRule.isEligible(
                    currentProgram,
                    currentChannel
                ),
                willRecordSeries = seriesRecordingChecker.shouldRecord(
                    currentProgram,
                    currentChannel
                ),
                hasCatchUp = catchUpRule.isEligible(currentProgram, currentChannel),
                willHaveCatchUp = programHelper.isArchivePlayable(
                    currentProgram,
                    currentChannel
                ),
                isProgramRecorded = programHelper.isCurrentlyAiring(
                    currentProgram,
                    currentChannel
                )
            )

            // All entries below are added only when hasArchive is true, except for the "recording
            // not available" text added when it is false.
            ArrayList<StraumeDialogButtonData>().apply {
                if (hasArchive) {
                    // Watch buttons need the program to be flagged as airing or to have catch-up.
                    // Otherwise, the "archive not available" text is added only when the program
                    // has already ended.
                    if (recordingState.isProgramRecorded || recordingState.hasCatchUp) {
                        val watchMessageType =
                            if (isWatched) R.string.straume_dialog_continue_watching
                            else R.string.straume_dialog_watch

                        this.add(
                            StraumeDialogButtonData(
                                identifier = Identifier.WATCH,
                                style = Style.NORMAL,
                            ).apply {
                                // saveSeconds * 1000L is computed as a Long, so large values do
                                // not overflow Int; for example, 90 seconds becomes 90000 ms. The
                                // suffix is shown only for watched content.
                                val timestamp = PositionMillis(saveSeconds * 1000L).toTimestamp("0")
                                if (isWatched) {
                                    titleSuffix = "($timestamp)"
                                }
                                titleResourceId = watchMessageType
                            }
                        )

                        // Restart is offered only with "continue watching", never with a
                        // first-time "watch" button.
                        if (isWatched) {
                            this.add(
                                StraumeDialogButtonData(
                                    identifier = Identifier.RESTART,
                                    titleResourceId = R.string.straume_dialog_watch_from_the_beginning,
                                    style = Style.NORMAL,
                                )
                            )
                        }
                    } else if (currentProgram.endTime.millis < Clock.now()) {
                        this.add(
                            StraumeDialogButtonData(
                                titleResourceId = R.string.straume_dialog_archive_not_available,
                                style = Style.PLAIN_TEXT,
                                identifier = Identifier.TEXT
                            )
                        )
                    }
                }

                // The order of the branches matters: series recording is checked before an
                // already-scheduled series, then single recording, then cancel single, then the
                // not-available cases.
                if (!hasArchive) {
                    addRecordingNotAvailableButton(this)
                } else if (recordingState.canRecordSeries) {
                    // A program that has not yet ended offers "record all"; once its end time has
                    // passed, only future episodes of the series are offered.
                    val buttonTitle =
                        when (currentProgram.endTime.millis > Clock.now()) {
                            true -> R.string.straume_dialog_record_all
                            false -> R.string.straume_dialog_record_future_series
                        }

                    // True when the start time has already passed; the future-program note below
                    // is added only when it is false, meaning the program starts now or later.
                    val isFuture =
                        currentProgram.startTime.millis < Clock.now()

                    this.add(
                        StraumeDialogButtonData(
                            titleResourceId = buttonTitle,
                            iconResourceId = R.drawable.straume_dialog_normal_icon,
                            identifier = Identifier.RECORD_SERIES,
                            style = Style.NORMAL
                        )
                    )

                    // The same start-time test and note appear in each of the four recording
                    // branches.
                    if (!isFuture)
                        addFutureProgramButton(this)
                } else if (recordingState.willRecordSeries) {
                    val isFuture =
                        currentProgram.startTime.millis < Clock.now()

                    this.add(
                        StraumeDialogButtonData(
                            titleResourceId = R.string.straume_dialog_cancel_record_all,
                            iconResourceId = R.drawable.straume_dialog_inverted_icon,
                            identifier = Identifier.DELETE_SERIES_RECORD,
                            style = Style.INVERTED
                        )
                    )

                    if (!isFuture)
                        addFutureProgramButton(this)
                } else if (recordingState.canRecordProgram && !recordingState.isProgramRecorded && !recordingState.willRecordSeries) {
                    val isFuture =
                        currentProgram.startTime.millis < Clock.now()

                    this.add(
                        StraumeDialogButtonData(
                            titleResourceId = R.string.straume_dialog_record,
                            iconResourceId = R.drawable.straume_dialog_normal_icon,
                            identifier = Identifier.RECORD,
                            style = Style.NORMAL
                        )
                    )

                    if (!isFuture)
                        addFutureProgramButton(this)
                } else if ((recordingState.willRecordProgram || recordingState.isProgramRecorded) && !recordingState.willRecordSeries) {
                    val isFuture =
                        currentProgram.startTime.millis < Clock.now()

                    this.add(
                        StraumeDialogButtonData(
                            titleResourceId = R.string.straume_dialog_cancel_record,
                            iconResourceId = R.drawable.straume_dialog_inverted_icon,
                            identifier = Identifier.DELETE_RECORD,
                            style = Style.INVERTED
                        )
                    )

                    if (!isFuture)
                        addFutureProgramButton(this)
                } else if (!recordingState.canRecordProgram && !recordingState.canRecordSeries && !recordingState.willRecordSeries && !recordingState.isProgramRecorded && currentProgram.endTime.millis > Clock.now()) {
                    // This branch is reached only when no recording is possible or scheduled and
                    // the program has not ended; it then says whether catch-up will be available.
                    if (recordingState.willHaveCatchUp) {
                        this.add(
                            StraumeDialogButtonData(
                                titleResourceId = R.string.straume_dialog_recording_not_available_but_has_catchup,
                                style = Style.PLAIN_TEXT,
                                identifier = Identifier.TEXT
                            )
                        )
                    } else addRecordingNotAvailableButton(this)
                }
            }
        }

        return buttons
    }

    /**
     * Inserts at index 0, so the note comes before any watch or recording buttons already in the
     * list.
     */
    private fun addFutureProgramButton(list: ArrayList<StraumeDialogButtonData>) {
        list.add(
            0,
            StraumeDialogButtonData(
                titleResourceId = R.string.straume_dialog_future_program,
                style = Style.PLAIN_TEXT,
                identifier = Identifier.TEXT
            )
        )
    }

    /**
     * Appends a plain-text row with no identifier-specific action, so tapping it triggers no add
     * or remove call.
     */
    private fun addRecordingNotAvailableButton(list: ArrayList<StraumeDialogButtonData>) {
        list.add(
            StraumeDialogButtonData(
                titleResourceId = R.string.straume_dialog_recording_not_available,
                style = Style.PLAIN_TEXT,
                identifier = Identifier.TEXT
            )
        )
    }

    /**
     * Returns null for every identifier other than the two delete actions.
     */
    fun confirmationTextResId(
        identifier: StraumeDialogButtonData.Identifier?
    ): Int? = when (identifier) {
        StraumeDialogButtonData.Identifier.DELETE_RECORD -> R.string.straume_dialog_delete_recording_confirmation
        StraumeDialogButtonData.Identifier.DELETE_SERIES_RECORD -> R.string.straume_dialog_delete_series_recording_confirmation
        else -> null
    }

    /**
     * Carries the pressed button's identifier and an optional callback that receives the affected
     * id, or -1.
     */
    class DialogAction(
        val identifier: StraumeDialogButtonData.Identifier,
        val callback: ((Int) -> Unit)?
    )
}
