/*
 * Turns a click on a programme or channel into one of three outcomes: a player-launch Bundle, a
 * record dialog, or an access-rights error. handleContentClick and openProgram return at once and
 * run their work in continuation objects launched in viewModelScope, each receiving this view
 * model so it can call back into it. processClick checks access rights and live-TV availability,
 * then hands a stored program to processSynchronousClick. That method chooses live playback,
 * archive playback or the dialog path. Results reach the UI only through playerEvents and
 * dialogEvents, both posted with postValue so any dispatcher may post.
 */
package lv.lmt.straume.viewmodel

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.helper.ChannelRepository
import app.viewmodel.coroutines.ProcessClickContinuation
import app.viewmodel.coroutines.ProgramClickErrorHandler
import app.viewmodel.coroutines.ShowRecordDialogContinuation
import app.device.info.ArchiveChecker
import app.device.info.ContentAccessChecker
import app.device.info.TimeCheck
import app.playback.DispatcherProvider
import app.playback.LoggingExceptionHandler
import app.dialog.RecordDialogFragment
import app.epg.ui.EpgViewCallbacks
import app.util2.ExpiringValue
import app.util2.OneShot
import app.favorites.FavoriteRemoverImpl
import app.favorites.ProfileStore
import kotlinx.coroutines.launch
import lv.lmt.straume.activity.PlayerActivity
import lv.lmt.straume.common.api.model.AccessRightsCheckError
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.model.StraumeDialogButtonData
import lv.lmt.straume.model.ui.ContentUiModel
import profile.GetContentProgressUseCase
import profile.ProfileRecordApi
import app.epg.recording.RecordingFilter as DefaultRecordingRule
import app.epg.recording.IsProgramRecordedUseCase
import app.repository.ProgramLocalRepository
import viewmodel.BaseViewModel

/**
 * Collaborators are kept as given; several are also exposed under other property names further
 * down, so renaming one affects those getters too.
 */
class ProgramClickViewModel(
    val programLocalRepository: ProgramLocalRepository,
    val contentAccessChecker: ContentAccessChecker,
    private val contentHelper: TimeCheck,
    private val recordingFilter: DefaultRecordingRule,
    private val isProgramRecordedUseCase: IsProgramRecordedUseCase,
    private val recordingRule: DefaultRecordingRule,
    private val seriesRule: DefaultRecordingRule,
    private val profileStore: ProfileStore,
    private val favoriteRemover: FavoriteRemoverImpl,
    private val programHelper: ArchiveChecker,
    private val getContentProgressUseCase: GetContentProgressUseCase,
    private val profileRecordApi: ProfileRecordApi,
    val channelRepository: ChannelRepository,
    val dispatcherProvider: DispatcherProvider
): BaseViewModel() {

    /**
     * Only this class posts player launches; the view observes playerEvents, which receives each
     * Bundle wrapped in OneShot.
     */
    private val mutablePlayerEvents = MutableLiveData<OneShot<Bundle>>()
    val playerEvents: LiveData<OneShot<Bundle>> = mutablePlayerEvents

    /**
     * Holds record dialogs that showRecordDialog builds fully configured; observers get the
     * fragment instance itself, not its arguments.
     */
    private val mutableDialogEvents = MutableLiveData<OneShot<RecordDialogFragment>>()
    val dialogEvents: LiveData<OneShot<RecordDialogFragment>> = mutableDialogEvents

    fun handleContentClick(
        contentUiModel: ContentUiModel,
        onIndexSelected: ((Int) -> Unit)? = null,
        epgViewCallbacks: EpgViewCallbacks? = null,
        forceRecord: Boolean = false
    ) {
        // Runs on the io dispatcher with coroutineErrorHandler in the context, so the continuation
        // may do blocking work and its failures go to that handler rather than to the caller.
        viewModelScope.launch(
            dispatcherProvider.io() + coroutineErrorHandler,
            block = ProcessClickContinuation(
                contentUiModel,
                this@ProgramClickViewModel,
                onIndexSelected,
                epgViewCallbacks,
                forceRecord
            )
        )
    }

    /**
     * expiring, dialogDismissedEvent and recordingState all return this same LiveData, so a value
     * posted through any of the three names reaches the observers of all of them.
     */
    private val mutableExpiring = MutableLiveData<ExpiringValue<Boolean>>()
    val expiring: LiveData<ExpiringValue<Boolean>> = mutableExpiring

    /** The record dialog posts here when it is dismissed. */
    val dialogDismissedEvent: MutableLiveData<ExpiringValue<Boolean>> get() = mutableExpiring

    /** What the record continuation (recordProgram) records with and posts a recording to. */
    val programRecordRepository: ProfileStore get() = profileStore
    /**
     * Exposes favoriteRemover under this name for the record continuation; it is the same instance
     * held by the constructor.
     */
    val seriesRecordRepository: FavoriteRemoverImpl get() = favoriteRemover
    val recordingState: MutableLiveData<ExpiringValue<Boolean>> get() = mutableExpiring

    /**
     * Entry point for the dialog path; processSynchronousClick calls it without
     * isOpenedFromPlayer, so those calls always pass false.
     */
    fun openProgram(
        contentUiModel: EpgItem,
        onIndexSelected: ((Int) -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
        epgViewCallbacks: EpgViewCallbacks? = null,
        forceRecord: Boolean = false,
        isOpenedFromPlayer: Boolean = false
    ) {
        // Loading is switched on before the launch, so it is already set when the continuation
        // starts; this method does not switch it off.
        setLoading(true)
        // Failures in the dialog coroutine go to a LoggingExceptionHandler whose message carries
        // the item id, wrapping a ProgramClickErrorHandler bound to this view model.
        viewModelScope.launch(
            dispatcherProvider.defaultDispatcher() +
            LoggingExceptionHandler(
                "Error getting program with id ${contentUiModel.id}",
                ProgramClickErrorHandler(this)
            ),
            block = ShowRecordDialogContinuation(
                this,
                contentUiModel,
                onIndexSelected,
                onDismiss,
                epgViewCallbacks,
                forceRecord,
                isOpenedFromPlayer,
            )
        )
    }

    /**
     * A null channelId does nothing at all: the EPG is not hidden and no player event is posted.
     */
    fun openChannel(channelId: Int?, epgViewCallbacks: EpgViewCallbacks?) {
        if (channelId != null) {
            // The EPG view is hidden before a channel opens, as openEpgItem also does.
            epgViewCallbacks?.onHide()

            // The Bundle carries the content type "TvChannel", the page id and the channel id as
            // PlayerActivity extras; openEpgItem posts the same shape with type "EpgItem".
            mutablePlayerEvents.postValue(OneShot(Bundle().apply {
                putString(PlayerActivity.CONTENT_TYPE_EXTRA, "TvChannel")
                putString(PlayerActivity.PAGE_ID_EXTRA, "117")
                putInt(PlayerActivity.CONTENT_ID_EXTRA, channelId)
            }))
        }
    }

    /**
     * Unlike openChannel there is no null guard, so every call hides the EPG view and posts a
     * player event.
     */
    fun openEpgItem(id: Int, epgViewCallbacks: EpgViewCallbacks?) {

        epgViewCallbacks?.onHide()

        mutablePlayerEvents.postValue(OneShot(Bundle().apply {
            putString(PlayerActivity.CONTENT_TYPE_EXTRA,"EpgItem")
            putString(PlayerActivity.PAGE_ID_EXTRA, "117")
            putInt(PlayerActivity.CONTENT_ID_EXTRA, id)
        }))
    }

    /**
     * Checks run in a fixed order: access rights first, then live-TV availability, and only then
     * the local repository lookup. An earlier outcome stops the later steps.
     */
    suspend fun processClick(
        programContent: EpgItem,
        channel: TvChannel,
        onIndexSelected: ((Int) -> Unit)? = null,
        onDismiss: (() -> Unit)?,
        epgViewCallbacks: EpgViewCallbacks?,
        forceRecord: Boolean = false
    ) {
        // Check for access rights
        val accessRightsCheckResult =
            contentAccessChecker.checkAccessRights(
                channel.accessRights,
                "EpgItem"
            )
        // A restricted result posts an AccessRightsCheckError built from the channel id and the
        // check result, and no player or dialog event follows.
        if (accessRightsCheckResult.hasRestrictions()) {
            postError(
                AccessRightsCheckError(
                    channel.id,
                    accessRightsCheckResult
                )
            )
            return
        }

        // Check stream availability
        if (!channelRepository.isLiveTvAvailable()) {
            // Start player is program on air:
            if (contentHelper.nowIsWithinPeriod(
                    programContent.liveDateFrom,
                    programContent.liveDateTo
                )
            ) {
                // Reached only when live TV is reported unavailable and the current time falls
                // inside the programme's live window.
                openChannel(channel.id, epgViewCallbacks)
            } else {
                // Passes false as isLiveTvAvailable, so the dialog arguments get "archive_enabled"
                // = false, and false as isOpenedFromPlayer, so the non-player button handler is
                // installed.
                showRecordDialog(
                    programContent.id,
                    programContent.channelContentId,
                    onIndexSelected,
                    onDismiss,
                    epgViewCallbacks,
                    false,
                    forceRecord,
                    false
                )
            }
            // Skips the repository lookup and processSynchronousClick for every click taken while
            // live TV is unavailable.
            return
        }

        // The program is read again from local storage by the clicked id; a missing entry yields
        // null, which processSynchronousClick ignores.
        val program = programLocalRepository.getProgramById(programContent.id)

        processSynchronousClick(
            program,
            channel,
            onIndexSelected,
            onDismiss,
            epgViewCallbacks,
            forceRecord
        )
    }

    suspend fun processSynchronousClick(
        program: EpgItem?,
        channel: TvChannel,
        onIndexSelected: ((Int) -> Unit)?,
        onDismiss: (() -> Unit)?,
        epgViewCallbacks: EpgViewCallbacks?,
        forceRecord: Boolean
    ) {
        // A null program ends the click silently: no event is posted and loading is not set.
        if (program == null) {
            return
        }
        // Start player is program on air:
        if (contentHelper.nowIsWithinPeriod(
                program.liveDateFrom,
                program.liveDateTo
            )
        ) {
            openChannel(channel.id, epgViewCallbacks)
        } else {
            // The isEligible result is stored under this name and counts against direct archive
            // playback in the check below.
            val isProgramOnAir =
                isProgramRecordedUseCase.isEligible(
                    program,
                    channel
                )
            // Check is program archived
            val isProgramArchived =
                programHelper.isArchivePlayable(
                    program,
                    channel
                )

            // Both rules are always evaluated
            val containsRecordRules =
                recordingRule.shouldRecord(
                    program,
                    channel
                ) or seriesRule.shouldRecord(
                    program,
                    channel
                )

            // Stored watch progress for this program id. Any value over 5 sends the click to the
            // dialog path even when the archive is playable.
            val watchSeconds =
                    getContentProgressUseCase.getWatchSeconds(program.id).seconds

            // Example: archived true, not eligible, no record rules and 3 watched seconds opens
            // the archive item directly. The same case with 6 seconds, or with any rule matching,
            // calls openProgram instead.
            if (isProgramArchived && !isProgramOnAir && !containsRecordRules && watchSeconds <= 5) {
                openEpgItem(program.id, epgViewCallbacks)
            } else {
                openProgram(
                    program,
                    onIndexSelected,
                    onDismiss,
                    epgViewCallbacks,
                    forceRecord
                )
            }
        }
    }

    /**
     * Builds the dialog, sets its arguments and callbacks, and posts it. Nothing is shown here.
     */
    fun showRecordDialog(
        programContentId: Int,
        channelContentId: Int,
        onIndexSelected: ((Int) -> Unit)?,
        onDismiss: (() -> Unit)?,
        epgViewCallbacks: EpgViewCallbacks?,
        isLiveTvAvailable: Boolean,
        forceRecord: Boolean,
        isOpenedFromPlayer: Boolean
    ) {
        val recordDialog = RecordDialogFragment().apply {
            arguments = bundleOf(
                "program_id" to programContentId,
                "channel_id" to channelContentId,
                "archive_enabled" to isLiveTvAvailable,
                "is_opened_from_player" to isOpenedFromPlayer
            )
            // onDismiss is handed to the dialog unchanged and may be null.
            onDismissCallback = onDismiss
        }
        // Player-opened dialogs route every button through IndexClickAction. The other branch
        // handles RESTART, WATCH and the delete buttons itself.
        if (isOpenedFromPlayer) {
            recordDialog.onButtonClick = { buttonData ->
                recordDialog.onButtonClicked(buttonData, IndexClickAction(onIndexSelected, recordDialog))
            }
        } else {
            recordDialog.onButtonClick = { buttonData ->
                when (buttonData.identifier) {
                    StraumeDialogButtonData.Identifier.RESTART -> {
                        // Deletes the existing recording before opening the archive item, then
                        // dismisses the dialog with both flags false.
                        profileRecordApi.deleteRecording(programContentId, 0)
                        openEpgItem(programContentId, epgViewCallbacks)
                        recordDialog.dismissDialog(false, false)
                    }

                    // Opens the archive item exactly as RESTART does, but keeps the recording.
                    StraumeDialogButtonData.Identifier.WATCH -> {
                        openEpgItem(programContentId, epgViewCallbacks)
                        recordDialog.dismissDialog(false, false)
                    }

                    StraumeDialogButtonData.Identifier.DELETE_RECORD,
                    StraumeDialogButtonData.Identifier.DELETE_SERIES_RECORD -> {
                        // With forceRecord, the index callback is wrapped in ItemSelectAction
                        // together with the dialog. Otherwise it is passed raw, as for every other
                        // button.
                        if (forceRecord) {
                            recordDialog.onButtonClicked(
                                buttonData, ItemSelectAction(onIndexSelected, recordDialog)
                            )
                        } else {
                            recordDialog.onButtonClicked(buttonData, onIndexSelected)
                        }
                    }

                    else -> recordDialog.onButtonClicked(buttonData, onIndexSelected)
                }
            }
        }
        // Posting hands the fragment to dialogEvents observers. It is posted after both callbacks
        // are set, so observers never see a half-configured dialog.
        mutableDialogEvents.postValue(OneShot(recordDialog))
    }

    /** showRecordDialog under the names the dialog coroutine passes. */
    fun openRecordDialog(
        epgItemId: Int,
        channelContentId: Int,
        onResult: ((Int) -> Unit)?,
        onDismiss: (() -> Unit)?,
        recordDialogHandler: EpgViewCallbacks?,
        recordConfig: Boolean,
        forceRecord: Boolean,
        keepExisting: Boolean,
    ) = showRecordDialog(
        epgItemId, channelContentId, onResult, onDismiss, recordDialogHandler, recordConfig, forceRecord, keepExisting
    )

    /** Starts the channel's playback without an access check (a click that skips the check). */
    fun notifyChannelUnavailable(channelId: Int?, epgViewCallbacks: EpgViewCallbacks?) = openChannel(channelId, epgViewCallbacks)

    /** The stored programs, as the click handling reads them. */
    val programRepository: ProgramLocalRepository get() = programLocalRepository

    /** processSynchronousClick under the name the click handling calls. */
    suspend fun handleProgramClick(
        program: EpgItem?,
        channel: TvChannel,
        onIndexSelected: ((Int?) -> Unit)?,
        onDismiss: (() -> Unit)?,
        epgViewCallbacks: EpgViewCallbacks?,
        forceRecord: Boolean,
    ) = processSynchronousClick(program, channel, onIndexSelected, onDismiss, epgViewCallbacks, forceRecord)

    /**
     * Static helpers let Java callers pass a bit mask instead of omitted arguments. For example,
     * mask 12 clears both epgViewCallbacks and forceRecord, mask 0 passes both as given, and any
     * other bits have no effect.
     */
    companion object {
        /**
         * handleContentClick in the Java callers' form of its defaults: bit 4 of [mask] leaves
         * epgViewCallbacks at null, bit 8 forceRecord at false.
         */
        @JvmStatic
        fun `handleClick$default`(
            viewModel: ProgramClickViewModel,
            contentUiModel: ContentUiModel,
            onIndexSelected: ((Int) -> Unit)?,
            epgViewCallbacks: EpgViewCallbacks?,
            forceRecord: Boolean,
            mask: Int,
        ) = viewModel.handleContentClick(
            contentUiModel,
            onIndexSelected,
            if (mask and 4 != 0) null else epgViewCallbacks,
            if (mask and 8 != 0) false else forceRecord,
        )

        /** handleContentClick in the form the player screen's content click calls it (mask as above). */
        @JvmStatic
        fun `openContent$default`(
            viewModel: ProgramClickViewModel,
            contentUiModel: ContentUiModel,
            onIndexSelected: ((Int) -> Unit)?,
            epgViewCallbacks: EpgViewCallbacks?,
            forceRecord: Boolean,
            mask: Int,
        ) = `handleClick$default`(viewModel, contentUiModel, onIndexSelected, epgViewCallbacks, forceRecord, mask)
    }
}
