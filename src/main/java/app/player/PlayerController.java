package app.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import com.branovex.android.PlayerSDK;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.SSLSocketFactory;

import app.media.manifest.IndexedBase;
import app.media.manifest.LanguageTrack;
import app.media.manifest.MediaFormat2;
import app.media.manifest.Segment;
import player.ads.AdState;
import player.analytics.AnalyticsSession;
import drm.DrmScheme;
import drm.DrmSchemes;
import player.datasource.NetworkConfiguration;
import player.datasource.UserAgent;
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
    public static class PlaybackEventListener implements Player.Listener, app.epg3.EventSource.Event {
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
        public void onVideoSizeChanged(VideoSize videoSize) {
            for (VideoSizeListener listener : controller.videoSizeListeners) {
                listener.onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.pixelWidthHeightRatio);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // The SDK's error classifier reports it with its code (manifest, licence, download,
            // decryption...; 11 when no rule matches).
            new app.epg3.PlayerErrorListener(new app.epg3.ErrorSource.ErrorHolder(error), 0).onPlayerError(this);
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

    /** Whether a view shows this controller (PlayerView asks before taking the key focus). */
    public final class ViewReadyCheck {
        public boolean isReady() {
            return viewHost != null;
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
    /** The same listener hub as playerListeners, as the renderers and track handlers name it. */
    public final PlayerListeners listeners;
    public final PlaybackMode playbackMode = new PlaybackMode();
    public final PlaybackControl playbackControl = new PlaybackControl();
    public final ReentrantLock playbackLock = new ReentrantLock();
    /** The DRM schemes that failed on this controller; fallbacks leave them out. */
    public final Set<DrmScheme> supportedDrmTypes = new HashSet<>();
    public final DefaultTrackSelector trackSelector;
    public final WeakReference<DefaultTrackSelector> trackSelectorRef;
    public final List<PlaybackEventListener> eventListeners = new ArrayList<>();
    public final List<VideoSizeListener> videoSizeListeners = new CopyOnWriteArrayList<>();

    public SimpleExoPlayer player;
    public PlayerConfig playerConfig;
    public BufferConfiguration bufferConfiguration = new BufferConfiguration();
    public HttpDataSource.Factory dataSourceFactory;
    public PlayerState playbackState = PlayerState.Idle;
    public PlayerError lastError;
    public Surface surface;
    public float volume = 1f;

    /** The live settings of the configuration being played (openConfiguration sets them). */
    public LiveConfiguration liveConfig = DrmSchemes.defaultLiveConfiguration;
    /** The DRM session managers that serve this controller's tracks (the DRM track builders add theirs). */
    public final List<com.google.android.exoplayer2.drm.DrmSessionManager> drmSessions = new ArrayList<>();
    /** The socket factory the licence and media requests use; unset for the platform default. */
    public final AtomicReference<SSLSocketFactory> sslSocketFactory = new AtomicReference<>();
    public String hdcpLevel;
    /** Set while a view attaches, so analytics waits for it. */
    public boolean analyticsDisabled;

    /** The view that shows this controller, null while none is attached. */
    public PlayerView2 viewHost;
    public final ViewReadyCheck viewReadyCheck = new ViewReadyCheck();
    /** The views of the view host's components, by view id. */
    public final SparseArray<View> componentViews = new SparseArray<>();
    /** The views the presenters bound, by view id. */
    public final SparseArray<View> boundViews = new SparseArray<>();
    /** The presenters of the registered PresenterFactory plugins, by their id (created on first use). */
    public Map<Class, PresenterFactory.PresenterCallbacks> presenters;
    /** The video track the track selection chose last. */
    public app.media.manifest.TrackGroup videoTrackOverride;
    /** Ad and analytics state that outlives a released player (PlayerLifecycle keeps them). */
    public final AtomicReference<AdState> adViewHolder = new AtomicReference<>();
    public final AtomicReference<AnalyticsSession> analyticsHolder = new AtomicReference<>();

    /** A trick-play setting that overrides the configuration's (the live catch-up speed-up), or null. */
    public TrickplayConfiguration overrideTrickplayConfig;
    /** Whether a trick-play speed other than normal is applied. */
    public boolean trickplayActive;

    public MediaFormat2 adaptationOverride;
    public LanguageTrack textTrackOverride;
    public IndexedBase selectedTrack;

    public PlayerController(Context context) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        this.listeners = new PlayerListeners(handler);
        this.playerListeners = listeners;
        this.errorDispatcher = listeners;
        this.trackSelector = new DefaultTrackSelector(context);
        this.trackSelectorRef = new WeakReference<>(trackSelector);
        // HDMI audio plug changes (a sticky broadcast: the current state arrives at once).
        context.registerReceiver(hdmiReceiver, new android.content.IntentFilter(android.media.AudioManager.ACTION_HDMI_AUDIO_PLUG));
        // Display and media route changes (DisplayHelper): playback on a secondary display is
        // checked against displaySetting. Removed on destroy.
        this.displayRouteCallback = new DisplayHelper.DisplayRouteCallback(context, this);
        android.media.MediaRouter router = (android.media.MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
        if (router != null) {
            router.addCallback(DISPLAY_ROUTE_TYPES, displayRouteCallback);
        }
    }

    // What the error classifier (PlayerErrorListener) reads and sets on a decryption error.

    /** Whether a decryption error after an HDCP level change stops playback for a recovery; off unless set. */
    public static boolean hdcpRecoveryEnabled = false;
    /** A recovery from an HDCP error is under way. */
    public boolean hdcpRecovering;
    /** An HDCP error was signalled and the recovery has not reopened the playback yet. */
    public boolean hdcpErrorPending;
    /** What was playing when playback stopped for an HDCP recovery. */
    public Bundle recoveryState;

    /** The player's listeners, as the error classifier signals a recoverable error to them. */
    public final PlayerListeners errorDispatcher;

    /** Saves what is needed to reopen the playback (saveToBundle); false when nothing plays. */
    public boolean saveRecoveryState(Bundle out) {
        if (playerConfig == null) {
            return false;
        }
        saveToBundle(out);
        return true;
    }

    /** Stops playback for an HDCP recovery; the configuration is kept. */
    public void stopForRecovery() {
        releasePlayer();
        setState(PlayerState.Idle);
    }

    /** The routes the display check follows: user, live audio, live video and remote display. */
    public static final int DISPLAY_ROUTE_TYPES = 8388615;
    public final DisplayHelper.DisplayRouteCallback displayRouteCallback;
    /**
     * The SDK's secondary display setting, bits the display check reads: 8 permits secondary
     * displays, 2 permits them for content without DRM, 4 permits them when every display is
     * secure. 0 permits none.
     */
    public int displaySetting;
    /** What was playing when a secondary display stopped playback; reopened once it is permitted again. */
    public Bundle savedDisplayState;

    /** Same as saveToBundle: what is needed to open this playback again. */
    public void saveState(Bundle out) {
        saveToBundle(out);
    }

    /** Opens the playback saveState wrote. */
    public void restoreState(Bundle state) {
        openFromBundle(state);
    }

    /** Follows the HDMI audio plug; unregistered on destroy. */
    public final HdmiAudioPlugReceiver hdmiReceiver = new HdmiAudioPlugReceiver(this);
    /** The last HDMI state the receiver saw (HdmiStates); 0 before the first. */
    public int hdmiState;
    /** While set, an HDMI change waits PlayerSDK.hdmiTransitionWaitMs ms; a connect then reopens hdmiSavedState. */
    public boolean transitionLocked;
    /** The playback to reopen when HDMI connects during a locked transition. */
    public Bundle hdmiSavedState;

    /** How open is asked for: resume tells that a saved playback is reopened. */
    public static final class OpenParams {
        public final boolean resume;

        public OpenParams(boolean resume) {
            this.resume = resume;
        }
    }

    /** Plays config (the HDMI receiver reopens a saved playback this way). */
    public void open(PlayerConfig config, OpenParams params) {
        openConfiguration(config, null);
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

    /** The network settings of the configuration being played, or the SDK's defaults. */
    public NetworkConfiguration getNetworkConfiguration() {
        return playerConfig != null && playerConfig.networkConfiguration != null
                ? playerConfig.networkConfiguration : DrmSchemes.defaultNetworkConfiguration;
    }

    /** Same as getNetworkConfiguration. */
    public NetworkConfiguration getNetworkConfig() {
        return getNetworkConfiguration();
    }

    /**
     * The data sources of one kind (0 the manifest, 1 the media segments): the SDK's HTTP sources
     * (PlayerSDK.dataSourceFactory) with this configuration's timeouts, and local file, asset,
     * content and zip sources for other URIs (NetworkAwareDataSource, which also plays a copy under
     * the configuration's download folder when there is one).
     */
    public DataSource.Factory createDataSource(final int dataType) {
        final String userAgent = new UserAgent().toString();
        // The SDK's HTTP sources tell requests apart by ExoPlayer's data type.
        final int sourceType = dataType == 0 ? C.DATA_TYPE_MANIFEST : C.DATA_TYPE_MEDIA;
        return new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                HttpDataSource http = PlayerSDK.dataSourceFactory.createSource(userAgent, null, null, getNetworkConfiguration(), sourceType);
                return new player.datasource.NetworkAwareDataSource(context, null, http, PlayerController.this);
            }
        };
    }

    /** Same as createDataSource. */
    public DataSource.Factory getDataSourceFactory(int dataType) {
        return createDataSource(dataType);
    }

    /**
     * The video format the source now loads: the MediaEventListeners (sourceListeners) hear it
     * with the segment of the chosen video track that carries that format (null if none does).
     */
    public void onVideoFormatChanged(final Format format, final int selectionReason, final long mediaTimeMs) {
        Segment segment = null;
        if (videoTrackOverride != null && format != null) {
            for (Segment candidate : videoTrackOverride.getSegments()) {
                if (candidate.format != null && com.google.android.exoplayer2.util.Util.areEqual(candidate.format.id, format.id)) {
                    segment = candidate;
                    break;
                }
            }
        }
        final Segment cue = segment;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (MediaEventListener listener : playerListeners.sourceListeners) {
                    listener.onCueReceived(format, selectionReason, mediaTimeMs, cue);
                }
            }
        });
    }

    /**
     * The DRM session manager for the media source, or null without DRM. ExoPlayer 2.14's media
     * sources take one manager for all tracks: the first one registered, whatever the track type.
     */
    public com.google.android.exoplayer2.drm.DrmSessionManager findDrmSession(TrackRendererFactory.TrackType trackType) {
        return drmSessions.isEmpty() ? null : drmSessions.get(0);
    }

    /** How the renderers pick their decoders: ExoPlayer's default choice. */
    public com.google.android.exoplayer2.mediacodec.MediaCodecSelector getTrackSelectionParams() {
        return com.google.android.exoplayer2.mediacodec.MediaCodecSelector.DEFAULT;
    }

    /** The configuration being played (null before openConfiguration). */
    public PlayerConfig buildPlayerConfig() {
        return playerConfig;
    }

    /** The live settings of the configuration being played, or the SDK's defaults. */
    public LiveConfiguration getLiveConfiguration() {
        return playerConfig != null && playerConfig.liveConfiguration != null
                ? playerConfig.liveConfiguration : DrmSchemes.defaultLiveConfiguration;
    }

    /** The HDCP level the DRM reported last (null until one did). */
    public void setHdcpLevel(String hdcpLevel) {
        this.hdcpLevel = hdcpLevel;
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
        this.liveConfig = getLiveConfiguration();
        for (PresenterFactory.PresenterCallbacks presenter : getPresenters().values()) {
            presenter.onPlaybackItemChanged(this, config);
        }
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
                .setBandwidthMeter(progressTracker)
                .setLooper(handler.getLooper())
                .build();
        PlaybackEventListener listener = new PlaybackEventListener(this);
        eventListeners.add(listener);
        player.addListener(listener);
        player.addListener(seekTracker);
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
        // The data sources waiting for connectivity stop waiting (NetworkAwareDataSource).
        playerListeners.dispatchLoadCompleted(this);
    }

    public void addListener(VideoSizeListener listener) {
        if (!videoSizeListeners.contains(listener)) {
            videoSizeListeners.add(listener);
        }
    }

    public void removeListener(VideoSizeListener listener) {
        videoSizeListeners.remove(listener);
    }

    /**
     * Applies the trick-play speed in force: the override when set, else the configuration's when
     * trick-play is enabled, else normal speed.
     */
    public void applyTrickplayState() {
        TrickplayConfiguration trickplay = overrideTrickplayConfig;
        if (trickplay == null && playerConfig != null && playerConfig.trickplayEnabled) {
            trickplay = playerConfig.trickplayConfiguration;
        }
        float speed = trickplay != null && trickplay.speed > 0 ? trickplay.speed : 1f;
        trickplayActive = speed != 1f;
        if (player != null) {
            player.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    /** Seeks to the position (microseconds in the current window); the mode says why, for the logs. */
    public void seekToWithCallback(long positionUs, CatchupConfiguration.CatchupMode mode) {
        if (player != null) {
            Timber.tag("PlayerController").d("Seek to %d us (%s)", positionUs, mode);
            player.seekTo(C.usToMs(positionUs));
        }
    }

    /** The position of the playing player in its window, or null while there is none. */
    public EventSource getEventSource() {
        final SimpleExoPlayer exoPlayer = player;
        if (exoPlayer == null || exoPlayer.getCurrentTimeline().isEmpty()) {
            return null;
        }
        return new EventSource() {
            private Timeline.Window window() {
                return exoPlayer.getCurrentTimeline().getWindow(exoPlayer.getCurrentWindowIndex(), new Timeline.Window());
            }

            @Override
            public long getLiveEdgeUs() {
                return window().getDefaultPositionUs();
            }

            @Override
            public long getSeekableEndUs() {
                long durationUs = window().getDurationUs();
                return durationUs == C.TIME_UNSET ? 0L : durationUs;
            }

            @Override
            public long getCurrentPositionUs() {
                return C.msToUs(exoPlayer.getCurrentPosition());
            }
        };
    }

    /** Releases the player and tells the presenters that this controller is gone. */
    public void destroy() {
        release();
        context.unregisterReceiver(hdmiReceiver);
        android.media.MediaRouter router = (android.media.MediaRouter) context.getSystemService(Context.MEDIA_ROUTER_SERVICE);
        if (router != null) {
            router.removeCallback(displayRouteCallback);
        }
        if (presenters != null) {
            for (PresenterFactory.PresenterCallbacks presenter : presenters.values()) {
                presenter.onDestroy(this);
            }
            presenters = null;
        }
    }

    /** Attaches the view that shows this controller; null detaches it, which the presenters are told. */
    public void setViewHost(PlayerView2 viewHost) {
        if (viewHost == null && this.viewHost != null) {
            for (PresenterFactory.PresenterCallbacks presenter : getPresenters().values()) {
                if (presenter instanceof PresenterFactory.ViewHooks) {
                    ((PresenterFactory.ViewHooks) presenter).onViewDetached(this);
                }
            }
            boundViews.clear();
        }
        this.viewHost = viewHost;
    }

    /** Lets the presenters bind their views from the view host (after its views changed). */
    public void updateComponents() {
        ViewGroup root = viewHost != null ? viewHost.getRootView() : null;
        if (root == null) {
            return;
        }
        for (PresenterFactory.PresenterCallbacks presenter : getPresenters().values()) {
            if (presenter instanceof PresenterFactory.ViewHooks) {
                Collection<Pair<Integer, View>> views = ((PresenterFactory.ViewHooks) presenter).collectViews(root);
                if (views != null) {
                    for (Pair<Integer, View> view : views) {
                        boundViews.append(view.first, view.second);
                    }
                }
            }
        }
    }

    /** Same as updateComponents. */
    public void onViewsChanged() {
        updateComponents();
    }

    /** A component or bound view with this id, else the view host's view with it, else null. */
    public View findViewById(int id) {
        View view = componentViews.get(id);
        if (view == null) {
            view = boundViews.get(id);
        }
        if (view == null && viewHost != null && viewHost.getRootView() != null) {
            view = viewHost.getRootView().findViewById(id);
        }
        return view;
    }

    /** The presenter of the registered plugin with this id, or null. */
    public Object getComponent(Class id) {
        return getPresenters().get(id);
    }

    private Map<Class, PresenterFactory.PresenterCallbacks> getPresenters() {
        if (presenters == null) {
            presenters = new LinkedHashMap<>();
            for (PresenterFactory factory : PlayerSDK.controllerPlugins) {
                PresenterFactory.PresenterCallbacks presenter = factory.createPresenter(this);
                if (presenter != null && !presenters.containsKey(presenter.id())) {
                    presenters.put(presenter.id(), presenter);
                    presenter.onCreate(this, null);
                }
            }
        }
        return presenters;
    }

    /**
     * Writes what is needed to open this playback again (PlayerConfig's INTENT_* keys): the
     * content, its DRM, where it is now and whether it plays.
     */
    public void saveToBundle(Bundle out) {
        PlayerConfig config = playerConfig;
        if (config == null) {
            return;
        }
        out.putString("INTENT_URL", config.url);
        out.putInt("INTENT_CONTENT_TYPE", config.contentType);
        if (config.drmConfiguration != null) {
            out.putParcelable("INTENT_DRM_CONFIGURATION", config.drmConfiguration);
        }
        out.putLong("INTENT_POSITION_TO_PLAY", player != null ? player.getCurrentPosition() : config.positionToPlay);
        out.putBoolean("INTENT_START_PLAYING", player != null ? player.getPlayWhenReady() : config.startPlaying);
        out.putFloat("INTENT_AUDIO_VOLUME", volume);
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
            eventListeners.clear();
            player.release();
            player = null;
        }
    }

    /** The request modifiers and response interceptors of this controller's licence and media requests. */
    public final List<player.datasource.RequestModifier> requestModifiers = new CopyOnWriteArrayList<>();
    public final List<player.datasource.RequestInterceptor> responseListeners = new CopyOnWriteArrayList<>();

    public List<player.datasource.RequestModifier> getRequestModifiers() {
        return requestModifiers;
    }

    public List<player.datasource.RequestInterceptor> getResponseListeners() {
        return responseListeners;
    }

    /** Set once a track selection has been applied (PlaybackTracksHandler). */
    public boolean selectionDisabled;
    /** The manifest data of the last applied track selection. */
    public app.media.manifest.ManifestData trackModel = new app.media.manifest.ManifestData();
    /** The video track, audio format and text track listeners were last told about. */
    public app.media.manifest.TrackGroup audioTrackOverride;
    public MediaFormat2 currentAdaptation;
    public LanguageTrack currentTextTrack;
    // What the SDK's video track selection (VideoTrackSelection) reads from its controller.

    /** The bandwidth meter whose delegate the active video track selection strategy installs. */
    public final DelegatingBandwidthMeter progressTracker = new DelegatingBandwidthMeter();
    /** Whether a seek was asked for and the player is not ready at its position yet (seekTracker). */
    public volatile boolean seekPending;
    /** Where the last seek went, microseconds in the window (seekTracker). */
    public volatile long seekPositionUs;
    /**
     * Keeps seekPending and seekPositionUs: a seek sets them, the player being ready (or ended)
     * again clears seekPending. It listens once added to the player.
     */
    public final Player.Listener seekTracker = new Player.Listener() {
        @Override
        public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
            if (reason == Player.DISCONTINUITY_REASON_SEEK) {
                seekPositionUs = C.msToUs(newPosition.positionMs);
                seekPending = true;
            }
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_READY || state == Player.STATE_ENDED) {
                seekPending = false;
            }
        }
    };

    /** The SDK's defaults for adaptive bitrate, the ones a track selection without a controller uses. */
    private static final AbrConfiguration defaultAbrConfiguration = new AbrConfiguration(800000L, 10000000L, 25000000L, 25000000L, 1000000L, 1.25F, 0.75F, null, -1, false, 1, 2000, 0.5F, 3145728, 1500, 262144L, 0.2F, 0.025F, 8);

    public long getSeekPositionUs() {
        return seekPositionUs;
    }

    /** The playing position in the window, microseconds (0 without a player). */
    public long getPositionUs() {
        return player != null ? C.msToUs(player.getCurrentPosition()) : 0L;
    }

    /** The speed the player plays at (1 without a player). */
    public float getPlaybackSpeed() {
        return player != null ? player.getPlaybackParameters().speed : 1f;
    }

    /**
     * The trick-play setting in force, as applyTrickplayState picks it: the override when set, else
     * the configuration's when trick-play is enabled, else null.
     */
    public TrickplayConfiguration getTrickplayConfiguration() {
        TrickplayConfiguration trickplay = overrideTrickplayConfig;
        if (trickplay == null && playerConfig != null && playerConfig.trickplayEnabled) {
            trickplay = playerConfig.trickplayConfiguration;
        }
        return trickplay;
    }

    /** The adaptive bitrate settings of the configuration being played, or the SDK's defaults. */
    public AbrConfiguration getAbrConfiguration() {
        return playerConfig != null && playerConfig.abrConfiguration != null
                ? playerConfig.abrConfiguration : defaultAbrConfiguration;
    }

    /**
     * The SDK's load control of the player, for the track selection's buffer log. This controller
     * builds ExoPlayer's DefaultLoadControl instead, so there is none: null.
     */
    public BufferLoadControl getLoadControl() {
        return null;
    }
}
