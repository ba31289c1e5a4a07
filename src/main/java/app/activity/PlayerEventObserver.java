/*
 * Observer that consumes one-shot player events and dispatches them by kind. Recommendation clicks
 * and content starts set the loading state and launch view-model coroutines. A program click
 * either records the current EPG item or passes it to the view model's program-click handling,
 * depending on the program filter. Adaptation and subtitle changes update the player controller's
 * overrides and refresh the subtitle selection while remote playback is unavailable. Remote keys
 * go to the activity's key handler, and unknown kinds are logged as warnings.
 */
package app.activity;

import androidx.lifecycle.Observer;

import app.viewmodel.coroutines.ProcessProgramClickContinuation;
import app.viewmodel.coroutines.ProcessRecommendationClickContinuation;
import app.viewmodel.coroutines.RecordProgramContinuation;

import java.util.Objects;

import lv.lmt.straume.activity.PlayerActivity;
import lv.lmt.straume.common.api.model.content.EpgItem;
import lv.lmt.straume.model.ClickableModel;
import lv.lmt.straume.model.ui.ContentUiModel;
import lv.lmt.straume.viewmodel.PlayerActivityViewModel;
import lv.lmt.straume.viewmodel.ProgramClickViewModel;

import app.player.ExtendedTrackSelector;
import app.player.PlayerController;

import dh.PlayerEvent;

import app.media.manifest.IndexedBase;
import app.media.manifest.LanguageTrack;
import app.media.manifest.MediaFormat2;

import v3.Logger;

import app.util2.OneShot;

public final class PlayerEventObserver<T> implements Observer<T> {

    public final PlayerActivity activity;

    public PlayerEventObserver(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public void onChanged(T t) {
        OneShot<PlayerEvent> oneShot = (OneShot<PlayerEvent>) t;
        if (oneShot != null) {
            PlayerEvent event = oneShot.consume();
            if (event != null) {
                // Each branch handles one event kind; a null event or a null consumed value does
                // nothing.
                if (event instanceof PlayerEvent.Clickable) {
                    PlayerActivity playerActivity = this.activity;
                    ClickableModel clickableModel = new ClickableModel(((PlayerEvent.Clickable) event).clickable, "", null, null, 12, null);
                    PlayerActivity.Companion companion = PlayerActivity.Companion;
                    Objects.requireNonNull(playerActivity);
                    Object item = clickableModel.getItem();
                    // An item that is not a ContentUiModel becomes null, so the check below logs
                    // an error and returns before any loading state changes.
                    if (!(item instanceof ContentUiModel)) {
                        item = null;
                    }
                    ContentUiModel contentUiModel = (ContentUiModel) item;
                    if (contentUiModel == null) {
                        timber.log.Timber.e("Player recommendation click is not a ContentUiModel");
                        return;
                    }
                    // Shows only the controls and marks loading before the view model works out
                    // where the click leads.
                    playerActivity.showControlsOnly();
                    playerActivity.getLoadingHost().setLoading(true);
                    boolean supported = false;
                    // The listed types, EpgItem and TvChannel included, go to the view model's
                    // recommendation-click coroutine; any other type string leaves supported
                    // false.
                    switch (contentUiModel.getType()) {
                        case "Episode":
                        case "LiveStream":
                        case "MultiplexLiveStream":
                        case "Movie":
                        case "Season":
                        case "Series":
                        case "Vod":
                        case "Playlist":
                            supported = true;
                            break;
                        case "EpgItem":
                        case "TvChannel":
                            supported = true;
                            break;
                    }
                    PlayerActivityViewModel loadingHost = playerActivity.getLoadingHost();
                    if (supported) {
                        Objects.requireNonNull(loadingHost);
                        // Launched in the view model's scope with its context, so the work is
                        // cancelled when the view model is cleared, and the observer returns
                        // without further steps.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(loadingHost), loadingHost.context, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProcessRecommendationClickContinuation(clickableModel, loadingHost, null));
                        return;
                    }
                    // Unsupported types undo the loading state and are reposted as a click event
                    // for the base view model's general click handling.
                    loadingHost.setLoading(false);
                    playerActivity.getBaseViewModel2().clickEvents.postValue(new OneShot<>(clickableModel));
                } else if (event instanceof PlayerEvent.ContentStart) {
                    PlayerActivity playerActivity2 = this.activity;
                    PlayerEvent.ContentStart contentStart = (PlayerEvent.ContentStart) event;
                    PlayerActivity.Companion companion2 = PlayerActivity.Companion;
                    // Loading is set and the active panels are emptied before the program click
                    // for the new content is processed.
                    playerActivity2.getLoadingHost().setLoading(true);
                    playerActivity2.activePanels.clear();
                    PlayerActivityViewModel loadingHost2 = playerActivity2.getLoadingHost();
                    ContentUiModel contentUiModel2 = contentStart.contentUiModel;
                    Objects.requireNonNull(loadingHost2);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contentUiModel2, "contentUiModel");
                    // Runs on the IO dispatcher plus the view model's context, which the
                    // recommendation path does not add.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(loadingHost2), loadingHost2.dispatcherProvider.io().plus(loadingHost2.context), kotlinx.coroutines.CoroutineStart.DEFAULT, new ProcessProgramClickContinuation(loadingHost2, contentUiModel2, playerActivity2, null));
                } else if (event instanceof PlayerEvent.ProgramClick) {
                    // Nothing happens without a current EPG item.
                    EpgItem currentEpgItem = this.activity.getLoadingHost().getCurrentEpgItem();
                    if (currentEpgItem != null) {
                        ProgramClickViewModel programClickViewModel = this.activity.getProgramClickViewModel();
                        Objects.requireNonNull(programClickViewModel);
                        // An unblocked item goes straight to the recording coroutine; a blocked
                        // one is passed to the view model's program-click handling instead.
                        if (!programClickViewModel.programFilter.isBlocked(currentEpgItem)) {
                            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(programClickViewModel), programClickViewModel.dispatcherProvider.io().plus(programClickViewModel.context), kotlinx.coroutines.CoroutineStart.DEFAULT, new RecordProgramContinuation(currentEpgItem, programClickViewModel, null));
                        } else {
                            ProgramClickViewModel.handleProgramClick$default(programClickViewModel, currentEpgItem, null, null, null, true, true, 14);
                        }
                    }
                } else {
                    if (event instanceof PlayerEvent.AdaptationChange) {
                        PlayerActivity playerActivity3 = this.activity;
                        PlayerEvent.AdaptationChange adaptationChange = (PlayerEvent.AdaptationChange) event;
                        PlayerActivity.Companion companion3 = PlayerActivity.Companion;
                        Objects.requireNonNull(playerActivity3);
                        MediaFormat2 format = adaptationChange.format;
                        // A null format leaves the adaptation override unchanged.
                        if (format != null) {
                            IndexedBase indexedBase = playerActivity3.getLoadingHost().getPlayerController().adaptationOverride;
                            // Applied only when no override exists yet or its period index
                            // differs: with an override at period 2, a format at period 2 is
                            // skipped and one at period 3 is applied.
                            if (indexedBase == null || indexedBase.periodIndex != format.periodIndex) {
                                playerActivity3.getLoadingHost().getPlayerController().setAdaptationOverride(format);
                                // The subtitle selection is refreshed only while remote playback
                                // is unavailable.
                                if (!playerActivity3.getLoadingHost().remotePlayback.isAvailable()) {
                                    playerActivity3.applySubtitleSelection();
                                }
                            }
                        }
                    } else if (event instanceof PlayerEvent.SubtitleChange) {
                        PlayerActivity playerActivity4 = this.activity;
                        PlayerEvent.SubtitleChange subtitleChange = (PlayerEvent.SubtitleChange) event;
                        PlayerActivity.Companion companion4 = PlayerActivity.Companion;
                        Objects.requireNonNull(playerActivity4);
                        LanguageTrack track = subtitleChange.track;
                        if (track != null) {
                            IndexedBase indexedBase2 = playerActivity4.getLoadingHost().getPlayerController().textTrackOverride;
                            // Same period-index check as for adaptation, so a repeated period
                            // index is ignored.
                            if (indexedBase2 == null || indexedBase2.periodIndex != track.periodIndex) {
                                PlayerController controller = playerActivity4.getLoadingHost().getPlayerController();
                                boolean valid = true;
                                // A period index of -1 turns the track into null, which disables
                                // text in the selector below.
                                if (track.periodIndex == -1) {
                                    valid = false;
                                }
                                if (!valid) {
                                    track = null;
                                }
                                // Push the chosen text track (or none) to the player's track selector
                                ExtendedTrackSelector selector = controller.trackSelectorRef.get();
                                // Selection is skipped when the selector reference is gone or
                                // playback is locked, and in that case the controller's override
                                // stays as it was.
                                if (selector != null && !controller.playbackLock.isLocked()) {
                                    selector.subtitleConfig = controller.subtitleConfig;
                                    selector.textTrack = track;
                                    // Clears the selector's other override and disables text
                                    // exactly when no track was chosen, before applying the
                                    // selection.
                                    selector.trackOverride = null;
                                    selector.textDisabled = track == null;
                                    selector.applySelection();
                                    controller.textTrackOverride = track;
                                }
                                // Logs whichever override is now current, which is the older one
                                // if the selector step was skipped.
                                if (controller.textTrackOverride != null) {
                                    Logger.d("PlayerController",
                                            new StringBuilder("Subtitle :  Mime Type:").append(controller.textTrackOverride.mimeType)
                                            .append(" Language:").append(controller.textTrackOverride.language).append(" Label:").append(controller.textTrackOverride.getLabel())
                                            .toString());
                                }
                                if (!playerActivity4.getLoadingHost().remotePlayback.isAvailable()) {
                                    playerActivity4.applySubtitleSelection();
                                }
                            }
                        }
                    } else if (event instanceof PlayerEvent.RemoteKey) {
                        PlayerActivity playerActivity5 = this.activity;
                        int keyCode = ((PlayerEvent.RemoteKey) event).keyCode;
                        PlayerActivity.Companion companion5 = PlayerActivity.Companion;
                        // Remote key codes go straight to the activity's key handling.
                        playerActivity5.handleRemoteKey(keyCode);
                    } else {
                        // Unknown event kinds are only logged as warnings.
                        timber.log.Timber.w("Received unknown player event signal " + event);
                    }
                }
            }
        }
    }
}
