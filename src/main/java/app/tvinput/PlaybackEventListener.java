/*
 * Player event listener for a TV input session. State changes toggle the session overlay. On
 * reaching one state while not yet playing, it stops pending reconnects, applies the volume,
 * publishes the audio tracks and the selected track, and signals that video is available. Fatal
 * errors may clear a stored DRM key, then reset the player, schedule a retry through
 * PlaybackErrorHandler and mark the session as not playing, which re-arms the first-play path.
 */
package app.tvinput;

import android.media.tv.TvTrackInfo;

import kotlin.collections.IntIterator;
import app.media.manifest.IndexedBase;
import app.media.manifest.MediaFormat2;
import app.player.PlayerController;
import app.player.PlayerEventAdapter;
import app.repository.ReconnectManager;

import app.tv.util.TvHelpers;

import com.branovex.android.PlayerSDK;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

import player.PlayerError;

import drm.OfflineKeyStore;

import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PlaybackEventListener extends PlayerEventAdapter {
    public final SimpleSessionImpl owner;

    public PlaybackEventListener(SimpleSessionImpl simpleSessionImpl) {
        this.owner = simpleSessionImpl;
    }

    @Override
    public void onStateChanged(PlayerController.PlayerState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        Timber.Forest log = Timber.Forest;
        log.d(new StringBuilder("onVideoFormatEnabled ").append(state.name()).toString());
        int ordinal = state.ordinal();
        // Ordinals 1 and 2 show the overlay, ordinal 4 runs the playback-ready path, and every
        // other ordinal does nothing.
        if (ordinal != 1 && ordinal != 2) {
            if (ordinal == 4) {
                ReconnectManager retryManager = this.owner.reconnectManager;
                // Zeroing retryCount and disposing the pending retry stops any scheduled reconnect
                // once playback reaches this state.
                retryManager.retryCount = 0;
                TvHelpers.INSTANCE.disposeIfActive(retryManager.retryDisposable);
                log.d("Retry Manager cancelled");
                this.owner.setOverlayViewEnabled(false);
                SimpleSessionImpl session = this.owner;
                // The playing flag makes track publishing and notifyVideoAvailable happen once,
                // until onPlayerError clears it.
                if (!session.playing) {
                    PlayerController playerController = session.playerController;
                    if (playerController != null) {
                        playerController.setVolume(session.volume);
                        PlayerController trackController = session.playerController;
                        Integer selectedIndex = null;
                        List<MediaFormat2> tracks;
                        if (trackController != null) {
                            tracks = trackController.getAudioTracks();
                        } else {
                            tracks = null;
                        }
                        ArrayList<TvTrackInfo> trackInfos = new ArrayList<>();
                        if (tracks != null) {
                            // The range 0..size-1 visits every index. For an empty list it is
                            // 0..-1, which yields nothing, so an empty track list is published.
                            Iterator iterator = new IntRange(0, tracks.size() - 1).iterator();
                            while (((IntProgressionIterator) iterator).hasNext()) {
                                MediaFormat2 track = tracks.get(((IntIterator) iterator).nextInt());
                                String language = "";
                                String trackId;
                                if (track == null || (trackId = String.valueOf(track.trackId)) == null) {
                                    trackId = "";
                                }
                                // Type 0 is TvTrackInfo.TYPE_AUDIO, and the id is the track's
                                // trackId as text.
                                TvTrackInfo.Builder builder = new TvTrackInfo.Builder(0, trackId);
                                String trackLanguage = track.language;
                                if (trackLanguage != null) {
                                    // A track without a language gets an empty language string.
                                    language = trackLanguage;
                                }
                                TvTrackInfo info = builder.setLanguage(language).build();
                                Intrinsics.checkNotNullExpressionValue(info, "Builder(TvTrackInfo.TYPE\u2026                 .build()");
                                trackInfos.add(info);
                            }
                        }
                        PlayerController selectionController = session.playerController;
                        if ((selectionController != null ? selectionController.selectedTrack : null) != null) {
                            if (selectionController != null) {
                                IndexedBase selectedTrack = selectionController.selectedTrack;
                                if (selectedTrack != null) {
                                    selectedIndex = selectedTrack.trackIndex;
                                }
                            }
                            // The selection is sent as the id of the track at the selected index,
                            // matching the ids used in the list above.
                            String selectedId = String.valueOf(selectedIndex);
                            // Example: tracks with ids 7 and 9 and selectedIndex 1 send "9". An
                            // index of 5 into two tracks keeps the index text "5", and a null
                            // index sends "null".
                            if (tracks != null && selectedIndex != null && selectedIndex >= 0
                                    && selectedIndex < tracks.size() && tracks.get(selectedIndex) != null) {
                                selectedId = String.valueOf(tracks.get(selectedIndex).trackId);
                            }
                            session.notifyTrackSelected(0, selectedId);
                        }
                        // Sent even when the list is empty or the controller had no tracks.
                        session.notifyTracksChanged(trackInfos);
                    }
                    // Runs even without a player controller, so the flag below is still set.
                    this.owner.notifyVideoAvailable();
                    this.owner.playing = true;
                }
            }
        } else {
            this.owner.setOverlayViewEnabled(true);
        }
    }

    @Override
    public void onPlayerError(PlayerError playerError) {
        // Severity values other than 2 are only logged, with no reset, retry or change to playing.
        if (playerError.severity != 2) {
            Timber.e(playerError, "non-fatal player error");
            return;
        }
        // For errors the DRM repository marks as recoverable, the offline key stored under the
        // current stream URL is removed. The info line is logged only when remove reports success.
        if (this.owner.drmRepository.isRecoverableError(playerError)) {
            OfflineKeyStore licenseStore = PlayerSDK.offlineKeyStore;
            if (licenseStore != null) {
                String keyId = this.owner.currentStreamUrl;
                if (keyId != null && licenseStore.remove(keyId)) {
                    Timber.i("DRM license key expired or not usable. Cleared key and reload");
                }
            }
        }
        Timber.e(playerError, "fatal player error");
        PlayerController playerController = this.owner.playerController;
        if (playerController != null) {
            // The player is reset before the retry is scheduled.
            playerController.reset();
        }
        SimpleSessionImpl session = this.owner;
        session.reconnectManager.scheduleRetry(new PlaybackErrorHandler(session, playerError));
        // Clearing playing lets the next ordinal-4 state republish the tracks and video
        // availability.
        this.owner.playing = false;
    }
}
