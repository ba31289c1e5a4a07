/*
 * Reacts to the extended track selector on behalf of a PlayerController. It announces selection
 * starts, feeds key ids from the selected manifest data to the shared DRM session, and records the
 * chosen video group, audio format and text track on the controller while notifying quality
 * listeners of each one that changed. It also turns key errors into PlaybackError objects on the
 * controller's listener dispatcher. All notifications go through player.listeners; most run in
 * place on the handler's thread and are posted from any other thread, but the selection-start and
 * track-model notices are always posted.
 */
package app.player;

import com.branovex.android.PlayerSDK;

import drm.DrmSchemes;
import com.google.android.exoplayer2.drm.DrmInitData;
import app.drm.LicenseSession;
import app.error.PlaybackError;
import app.media.manifest.ChunkInfo;
import app.media.manifest.LanguageTrack;
import app.media.manifest.ManifestData;
import app.media.manifest.MediaFormat2;
import app.media.manifest.Segment;
import app.media.manifest.TrackGroup;
import com.google.android.exoplayer2.util.Util;

import java.util.Collections;
import java.util.List;

public class PlaybackTracksHandler implements ExtendedTrackSelector.TrackSelectionListener {
    public final PlayerController player;

    public PlaybackTracksHandler(PlayerController player) {
        this.player = player;
    }

    @Override
    public void onTrackSelectionStarted() {
        PlayerListeners dispatcher = player.listeners;
        // Unlike the quality notices, this one is posted even when already on the handler's
        // thread, so listeners hear of it only after the current call returns.
        if (!dispatcher.trackSelectionListeners.isEmpty()) {
            dispatcher.handler.post(new TrackSelectionNotifyTask(dispatcher));
        }
    }

    @Override
    public void updateDrmSessions(ExtendedTrackSelector.SelectionContext selectionContext) {
        PlayerController player = this.player;
        // Only this package's DrmSessionManager can take key status updates; other
        // DrmSessionManager implementations in the list are skipped.
        for (com.google.android.exoplayer2.drm.DrmSessionManager session : player.drmSessions) {
            if (session instanceof DrmSessionManager) {
                DrmSessionManager sessionManager = (DrmSessionManager)session;
                // Only sessions of type Other are updated; that is the type WiseplayTrackBuilder
                // gives its one shared session. Key ids come first from every segment of every
                // track group, then from every format. Each scheme data whose SchemeKeyIds.of
                // result is non-null is reported under the selection id.
                if (sessionManager.trackType == TrackRendererFactory.TrackType.Other) {
                    for(TrackGroup group: selectionContext.data.getTrackGroups()) {
                        for(Segment segment: group.getSegments()) {
                            if (segment.drmInitData != null) {
                                for (int i = 0; i < segment.drmInitData.schemeDataCount; i++) {
                                    DrmInitData.SchemeData data = segment.drmInitData.get(i);
                                    if (SchemeKeyIds.of(data) != null) {
                                        sessionManager.updateKeyStatus(selectionContext.id.toString(), SchemeKeyIds.of(data));
                                    }
                                }
                            }
                        }
                    }
                } else if (sessionManager.trackType == TrackRendererFactory.TrackType.Video) {
                    List<TrackRendererFactory> renderers = PlayerSDK.renderers;
                }

                // Sessions of any other type stop here and never reach the format scan below.
                if (sessionManager.trackType != TrackRendererFactory.TrackType.Other) {
                    if (sessionManager.trackType == TrackRendererFactory.TrackType.Audio) {
                        List<TrackRendererFactory> renderers = PlayerSDK.renderers;
                    }
                    continue;
                }
                for(MediaFormat2 mediaFormat : selectionContext.data.getFormats()) {
                    if (mediaFormat.formatDrmInitData != null) {
                        for (int i = 0; i < mediaFormat.formatDrmInitData.schemeDataCount; i++) {
                            DrmInitData.SchemeData data = mediaFormat.formatDrmInitData.get(i);
                            if (SchemeKeyIds.of(data) != null) {
                                sessionManager.updateKeyStatus(selectionContext.id.toString(), SchemeKeyIds.of(data));
                            }
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onTracksSelected(ExtendedTrackSelector.SelectionContext selectionContext) {
        // Live selections change nothing here.
        if (!selectionContext.live) {
            this.player.selectionDisabled = true;
            // Compared before trackModel is replaced, since afterwards both sides would be the
            // same object.
            boolean differentSource = !this.player.trackModel.equals(selectionContext.data);
            PlayerController player = this.player;
            ManifestData source = selectionContext.data;

            List<ChunkInfo> chunks = Collections.unmodifiableList(player.trackModel.chunks);

            // Carry auto-selected chunks over to the new track model
            for (ChunkInfo chunk: chunks) {
                // The new source's chunk list is changed in place: chunks flagged autoSelect in
                // the old model are appended after the source's own chunks.
                if (chunk.autoSelect) source.chunks.add(chunk);
            }

            player.trackModel = source;

            PlayerController player2 = this.player;
            // The override fields take the new selection at once, while the fields compared below
            // keep the previous values until the end of this method.
            player2.videoTrackOverride = selectionContext.videoGroup;
            player2.adaptationOverride = selectionContext.audioTrack;
            player2.textTrackOverride = selectionContext.textTrack;

            if (differentSource) {
                PlayerListeners dispatcher = player2.listeners;
                if (!dispatcher.trackSelectionListeners.isEmpty()) {
                    dispatcher.handler.post(new TrackModelNotifyTask(dispatcher));
                }
            }

            PlayerController player3 = this.player;
            // The stored audioTrackOverride field holds the last video group, so a change of video
            // group is detected here; Util.areEqual treats two nulls as equal and one null as a
            // change.
            if (!Util.areEqual(player3.audioTrackOverride, selectionContext.videoGroup)) {
                PlayerListeners dispatcher = this.player.listeners;
                TrackGroup group2 = selectionContext.videoGroup;

                if (!dispatcher.qualityChangeListeners.isEmpty()) {
                    if (dispatcher.handler.getLooper().getThread() != Thread.currentThread()) {
                        dispatcher.handler.post(new TracksChangedNotifyTask(dispatcher, group2));
                    } else {
                        for (QualityChangeListener qualityChangeListener3 : dispatcher.qualityChangeListeners) {
                            qualityChangeListener3.onTracksChanged(group2);
                        }
                    }
                }
            }

            // A changed audio format reaches each quality listener's onError.
            if (!Util.areEqual(player3.currentAdaptation, selectionContext.audioTrack)) {
                PlayerListeners dispatcher = this.player.listeners;
                MediaFormat2 mediaFormat = selectionContext.audioTrack;
                if (!dispatcher.qualityChangeListeners.isEmpty()) {
                    if (dispatcher.handler.getLooper().getThread() != Thread.currentThread()) {
                        dispatcher.handler.post(new StateNotifier(dispatcher, mediaFormat));
                    } else {
                        for (QualityChangeListener qualityChangeListener : dispatcher.qualityChangeListeners) {
                            qualityChangeListener.onError(mediaFormat);
                        }
                    }
                }
            }

            // A changed text track reaches each quality listener's onPlaybackStateChanged.
            if (!Util.areEqual(player3.currentTextTrack, selectionContext.textTrack)) {
                PlayerListeners dispatcher = this.player.listeners;
                LanguageTrack languageTrack = selectionContext.textTrack;
                if (!dispatcher.qualityChangeListeners.isEmpty()) {
                    if (dispatcher.handler.getLooper().getThread() != Thread.currentThread()) {
                        dispatcher.handler.post(new ErrorNotifier(dispatcher, languageTrack));
                    } else {
                        for (QualityChangeListener qualityChangeListener2 : dispatcher.qualityChangeListeners) {
                            qualityChangeListener2.onPlaybackStateChanged(languageTrack);
                        }
                    }
                }
            }

            // Stored only after all three comparisons, since storing first would make every
            // comparison see no change.
            player3.audioTrackOverride = selectionContext.videoGroup;
            player3.currentAdaptation = selectionContext.audioTrack;
            player3.currentTextTrack = selectionContext.textTrack;
        }
    }

    @Override
    public void onKeyError(int keyErrorType, int code) {
        PlayerListeners dispatcher = this.player.listeners;
        String message = DrmSchemes.getErrorMessage(code);

        int errorCode = 0;
        // Example: keyErrorType 1 with code 5 dispatches PlaybackError(5, 26, message for 5); a
        // type outside 0 to 2 leaves errorCode at 0.
        switch (keyErrorType) {
            case 0:
                errorCode = 27;
                break;
            case 1:
                errorCode = 26;
                break;
            case 2:
                errorCode = 28;
        }

        dispatcher.dispatchError(new PlaybackError(code, errorCode, message));
    }

    /** The track selector's name for onTrackSelectionStarted: the active selection's tracks or key states changed. */
    public void notifyTracksUpdated() {
        onTrackSelectionStarted();
    }

    /** The track selector's name for updateDrmSessions: ExoPlayer made the selection active. */
    public void onSelectionActivated(ExtendedTrackSelector.SelectionContext selectionContext) {
        updateDrmSessions(selectionContext);
    }

    /**
     * The track selector's name for onKeyError: every track of a renderer type (0 video, 1 audio,
     * 2 text) was filtered out, for the reasons in filterFlags.
     */
    public void onTracksRemoved(int rendererType, Integer filterFlags) {
        // A null filterFlags fails on unboxing with a NullPointerException before onKeyError runs.
        onKeyError(rendererType, filterFlags);
    }
}
