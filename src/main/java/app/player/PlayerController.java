package app.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import app.media.manifest.IndexedBase;
import app.media.manifest.LanguageTrack;
import app.media.manifest.MediaFormat2;
import drm.DrmScheme;
import player.PlayerError;
import timber.log.Timber;
import tracks.SubtitleTrack;

/**
 * The player SDK's central object: one ExoPlayer with its track selection, the configuration it
 * plays, the listeners, and the track overrides the UI picks. Opening a configuration first waits
 * for the SDK's initialization (PlayerSDK.ensureInitialized: native libraries and the license
 * check); when that fails, nothing is played and the SDK's error is reported to the listeners.
 */
public class PlayerController {

    /** The player's state as the listeners see it; the order is part of the contract. */
    public enum PlayerState {
        Idle,
        Preparing,
        Buffering,
        Pausing,
        Playing,
        Finished
    }

    /** The states under the short name some callers use. */
    public static final class State {
        public static final PlayerState Idle = PlayerState.Idle;
        public static final PlayerState Preparing = PlayerState.Preparing;
        public static final PlayerState Buffering = PlayerState.Buffering;
        public static final PlayerState Pausing = PlayerState.Pausing;
        public static final PlayerState Playing = PlayerState.Playing;
        public static final PlayerState Finished = PlayerState.Finished;

        private State() {
        }
    }

    /** Listens to ExoPlayer for this controller and turns its events into the SDK's. */
    public static class PlaybackEventListener implements Player.Listener {
        public final PlayerController controller;

        public PlaybackEventListener(PlayerController controller) {
            this.controller = controller;
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            controller.updateState();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            controller.updateState();
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            controller.reportError(new PlayerError(2, 11, "An error occurred during playback", error));
        }
    }

    /** Live and catch-up position: going back to the live edge, entering and leaving timeshift. */
    public final class PlaybackMode {
        public boolean active;

        public void activate() {
            active = true;
        }

        public void deactivate() {
            active = false;
        }

        public void goToLiveTV() {
            if (player != null) {
                player.seekToDefaultPosition();
                player.setPlayWhenReady(true);
            }
        }
    }

    /** Play and pause as other parts of the SDK (display, HDMI) ask for them. */
    public final class PlaybackControl {
        public void pause() {
            PlayerController.this.pause();
        }

        public void play() {
            PlayerController.this.play();
        }
    }

    public final Context context;
    public final Handler handler;
    public final PlayerListeners playerListeners;
    public final PlaybackMode playbackMode = new PlaybackMode();
    public final PlaybackControl playbackControl = new PlaybackControl();
    public final ReentrantLock playbackLock = new ReentrantLock();
    /** The DRM schemes that failed on this controller; fallbacks leave them out. */
    public final Set<DrmScheme> supportedDrmTypes = new HashSet<>();
    public final DefaultTrackSelector trackSelector;
    public final WeakReference<DefaultTrackSelector> trackSelectorRef;
    public final List<PlaybackEventListener> eventListeners = new ArrayList<>();

    public SimpleExoPlayer player;
    public PlayerConfig playerConfig;
    public BufferConfiguration bufferConfiguration = new BufferConfiguration();
    public HttpDataSource.Factory dataSourceFactory;
    public PlayerState playbackState = PlayerState.Idle;
    public PlayerError lastError;
    public Surface surface;
    public float volume = 1f;

    public MediaFormat2 adaptationOverride;
    public LanguageTrack textTrackOverride;
    public IndexedBase selectedTrack;

    public PlayerController(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        this.playerListeners = new PlayerListeners(handler);
        this.trackSelector = new DefaultTrackSelector(context);
        this.trackSelectorRef = new WeakReference<>(trackSelector);
    }

    /** The controller as PlayerContext hands it out. */
    public PlayerController getPlayerController() {
        return this;
    }

    public PlayerState getState() {
        return playbackState;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0L;
    }

    public long getDuration() {
        return player != null ? player.getDuration() : C.TIME_UNSET;
    }

    public void setBufferConfiguration(BufferConfiguration bufferConfiguration) {
        // Used by the next player this controller builds.
        this.bufferConfiguration = bufferConfiguration;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
        if (player != null) {
            player.setVideoSurface(surface);
        }
    }

    /** Opens the configuration the bundle holds (PlayerConfig's INTENT_* keys). */
    public void openFromBundle(Bundle bundle) {
        openConfiguration(new PlayerConfig.Builder(bundle).build(), bundle);
    }

    /**
     * Plays the given configuration. Waits for the SDK's initialization first; when it failed or
     * timed out, the error is reported and nothing is played.
     */
    public void openConfiguration(PlayerConfig config, Bundle state) {
        this.playerConfig = config;
        try {
            PlayerSDK.ensureInitialized();
        } catch (PlayerError e) {
            reportError(e);
            return;
        } catch (Throwable e) {
            reportError(new PlayerError(2, 8, "Error while initializing the Player SDK", e));
            return;
        }
        MediaSource source = createMediaSource(config);
        if (source == null) {
            reportError(new PlayerError(2, 9, "No source factory supports " + config.url, null));
            return;
        }
        releasePlayer();
        BufferConfiguration buffer = bufferConfiguration;
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                .setBufferDurationsMs((int) buffer.lowMediaTimeMs, (int) buffer.highMediaTimeMs,
                        (int) buffer.minPlaybackStartMs, (int) buffer.minRebufferStartMs)
                .setTargetBufferBytes(buffer.bufferSizeBytes)
                .setPrioritizeTimeOverSizeThresholds(buffer.prioritizeTimeOverSizeThresholds)
                .setBackBuffer((int) buffer.backBufferDuration, false)
                .build();
        player = new SimpleExoPlayer.Builder(context)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .setLooper(handler.getLooper())
                .build();
        PlaybackEventListener listener = new PlaybackEventListener(this);
        eventListeners.add(listener);
        player.addListener(listener);
        player.setVolume(volume);
        if (surface != null) {
            player.setVideoSurface(surface);
        }
        player.setMediaSource(source, config.positionToPlay > 0 ? config.positionToPlay : C.TIME_UNSET);
        player.setPlayWhenReady(config.startPlaying);
        player.prepare();
        updateState();
    }

    /** The media source of the first registered source factory that supports the content. */
    public MediaSource createMediaSource(PlayerConfig config) {
        for (SourceFactory factory : PlayerSDK.playerPlugins) {
            if (factory.isSupported(config.contentType, config.drmConfiguration)) {
                return factory.createMediaSource(config, this);
            }
        }
        return null;
    }

    public void play() {
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /** Stops playback and drops the player; the controller can open a configuration again. */
    public void reset() {
        releasePlayer();
        adaptationOverride = null;
        textTrackOverride = null;
        selectedTrack = null;
        setState(PlayerState.Idle);
    }

    public void release() {
        reset();
        eventListeners.clear();
    }

    public void reportError(PlayerError error) {
        lastError = error;
        if (error.severity == 2) {
            releasePlayer();
            setState(PlayerState.Idle);
        }
        playerListeners.dispatchError(error);
    }

    public void handleError(PlayerError error) {
        reportError(error);
    }

    public void setAdaptationOverride(MediaFormat2 format) {
        adaptationOverride = format;
        selectOverride(C.TRACK_TYPE_AUDIO, format == null ? null : format.language);
    }

    private void selectOverride(int trackType, String language) {
        if (trackType == C.TRACK_TYPE_AUDIO) {
            trackSelector.setParameters(trackSelector.buildUponParameters().setPreferredAudioLanguage(language));
        }
    }

    public List<MediaFormat2> getAudioTracks() {
        List<MediaFormat2> tracks = new ArrayList<>();
        for (Format format : formatsOf(C.TRACK_TYPE_AUDIO)) {
            tracks.add(new MediaFormat2(C.TIME_UNSET, format));
        }
        return tracks;
    }

    public List<SubtitleTrack> getSubtitleTracks() {
        List<SubtitleTrack> tracks = new ArrayList<>();
        int index = 0;
        for (Format format : formatsOf(C.TRACK_TYPE_TEXT)) {
            SubtitleTrack track = new SubtitleTrack(format);
            track.index = index++;
            track.selected = textTrackOverride != null && textTrackOverride.sourceId != null
                    && textTrackOverride.sourceId.equals(track.sourceId);
            tracks.add(track);
        }
        return tracks;
    }

    public MediaFormat2 getSelectedAudioTrack() {
        return adaptationOverride;
    }

    public LanguageTrack getSelectedSubtitleTrack() {
        return textTrackOverride;
    }

    private List<Format> formatsOf(int trackType) {
        if (player == null) {
            return Collections.emptyList();
        }
        List<Format> formats = new ArrayList<>();
        for (int renderer = 0; renderer < player.getRendererCount(); renderer++) {
            if (player.getRendererType(renderer) != trackType) {
                continue;
            }
            TrackGroupArray groups = player.getCurrentTrackGroups();
            for (int g = 0; g < groups.length; g++) {
                TrackGroup group = groups.get(g);
                for (int t = 0; t < group.length; t++) {
                    Format format = group.getFormat(t);
                    if (com.google.android.exoplayer2.util.MimeTypes.getTrackType(format.sampleMimeType) == trackType) {
                        formats.add(format);
                    }
                }
            }
            break;
        }
        return formats;
    }

    public void updateState() {
        if (player == null) {
            setState(PlayerState.Idle);
            return;
        }
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                setState(PlayerState.Buffering);
                break;
            case Player.STATE_READY:
                setState(player.getPlayWhenReady() ? PlayerState.Playing : PlayerState.Pausing);
                break;
            case Player.STATE_ENDED:
                setState(PlayerState.Finished);
                break;
            default:
                setState(playerConfig != null ? PlayerState.Preparing : PlayerState.Idle);
                break;
        }
    }

    private void setState(PlayerState state) {
        if (playbackState == state) {
            return;
        }
        Timber.tag("PlayerController").d("State %s -> %s", playbackState, state);
        playbackState = state;
        for (PlayerEventListener2 listener : playerListeners.errorListeners) {
            listener.onState(state);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            for (PlaybackEventListener listener : eventListeners) {
                player.removeListener(listener);
            }
            player.release();
            player = null;
        }
    }
}
