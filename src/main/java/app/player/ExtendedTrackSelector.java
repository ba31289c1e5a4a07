/*
 * Chooses which track each ExoPlayer renderer plays (audio, video, text and track type 4), and
 * records every offered track in a per-call SelectionContext for the listener and player.
 * selectTracks first matches each track group to the renderer that supports it best, then filters
 * that group's tracks by overrides, resolution, codec support and registered filters; a second
 * pass picks one selection per renderer, with video going through selectVideoTrack, which scores
 * groups and may switch to a trick play group. When a context is activated, onSelectionActivated
 * fills subtitle URLs, thumbnail tracks and DRM key states. Later DRM session closures re-check
 * key states and blacklist unusable tracks in the active VideoTrackSelection. Override fields only
 * take effect on the next selection, so callers change them and then call invalidate, as
 * setOverride does.
 */
package app.player;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.util.Pair;

import com.branovex.android.PlayerSDK;

import app.media.manifest.ChunkInfo;
import app.media.manifest.IndexedBase;
import app.media.manifest.LanguageTrack;
import app.media.manifest.ManifestData;
import app.media.manifest.MediaFormat2;
import app.media.manifest.MutableVideoGroup;
import app.media.manifest.VideoGroup;
import app.media.manifest.VideoTrack;
import drm.DrmConfiguration;
import drm.DrmEventListener;
import drm.DrmScheme;
import app.player.DrmSessionManager;
import drm.DrmUtils;
import drm.KeyStatus;
import errors.FilterException;
import errors.HttpErrorInfo;
import filters.FilterCandidate;
import filters.SelectionDefaults;
import filters.TrackFilter;
import filters.TrackListHook;
import timber.log.Timber;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;
import drm.DrmSchemes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * The selection entry points, the DRM callbacks and the public API share the mutable fields below.
 * onSessionClosed and onSelectionActivated are synchronized on this instance, while selectTracks
 * and selectVideoTrack are not. Wherever listener or rendererCapabilities is cast, it must be a
 * PlaybackTracksHandler or a SessionIdProvider respectively, or the cast throws
 * ClassCastException.
 */
public class ExtendedTrackSelector extends com.google.android.exoplayer2.trackselection.TrackSelector implements DrmEventListener {

    private static final String TAG = "ExtendedTrackSelector";

    /**
     * May be null, as the no-argument constructor passes it. When null, tunneling stays off and
     * getCapabilitiesFor reports no DRM scheme for any format.
     */
    public final PlayerConfig trackSelectionParameters;
    /**
     * Builds the video selection in selectVideoTrack from the group's track indices that are not
     * blocked by DRM.
     */
    public VideoTrackSelection.Factory trackSelectionFactory;
    /**
     * Cast to SessionIdProvider to read the current period index and the player's DRM sessions, so
     * any non-null value must also be one. When null, every key status stays Unknown, no DASH URL
     * is resolved and no track metadata is appended.
     */
    public SessionSource rendererCapabilities;
    /**
     * Cast to PlaybackTracksHandler at every callback, so any non-null listener must be one. When
     * null, all notifications and error reports are skipped.
     */
    public TrackSelectionListener listener;

    /**
     * -2 makes the highest-scoring non-trick-play group the main video group on non-live content.
     * A value of 0 or more pins the group with that index, if present. Any other negative value
     * leaves no main group, so video is chosen only through a forced unreferenced trick play
     * group.
     */
    public int preferredTrickPlayGroup = -2;
    /**
     * When false, non-live video tracks at least 1280 wide or 720 tall are removed with flag 4.
     * For example, 1280x720 and 1920x1080 go, while 960x540 stays.
     */
    public boolean highResolutionAllowed = true;

    /**
     * Read by checkFormatSupport. When it is 1, a track must be fully handled (support level 4).
     * Any other value also accepts tracks that exceed the renderer's capabilities (level 3).
     */
    public int lastIndex = 0;
    /**
     * 0 means no session id has been generated yet. The first tunneled selection fills it, and it
     * is then reused for the lifetime of this selector.
     */
    public int audioSessionId = 0;

    /**
     * Applied in order to every video track that passes the codec check. The first filter that
     * leaves non-zero removal flags on the shared FilterCandidate stops the chain and removes the
     * track.
     */
    public List<TrackFilter> videoFilters;
    /**
     * Hooks that receive the built audio, text and video lists and may remove entries. A change in
     * list size after the hooks adds flag 0x400 to that renderer's filter results.
     */
    public List<TrackListHook> trackFilters;
    /**
     * Also the source of the viewport limits used in the video pass. liveDefaults, when set,
     * replaces defaults for live periods.
     */
    public SelectionDefaults defaultSelectionDefaults;

    /**
     * Set only by onSelectionActivated for non-live contexts. onSessionClosed reads it to update
     * DRM blacklists, and falls back to invalidate when it is null.
     */
    public SelectionContext activeContext;
    /**
     * Consumed by the next selectVideoTrack call. If a valid track equals its current entry, that
     * entry is copied into the new context. It is then cleared on every call, even when video is
     * disabled.
     */
    public ManifestData pendingSelection;
    /**
     * The viewport cap applies only when both dimensions are above 0; otherwise no video track is
     * too large for the screen.
     */
    public int viewportWidth;
    public int viewportHeight;

    // Manual overrides

    public Map<Integer, Set<Integer>> audioTrackOverrides;
    /**
     * Maps a group index to the track indices allowed in it, as built by groupOverridesByIndex.
     * For the audio map above, null means no restriction, while a non-null map removes every audio
     * group it lacks (non-live only). For this text map, a null map or one that contains the group
     * means automatic selection; its set, when present, limits which track indices are kept.
     */
    public Map<Integer, Set<Integer>> textTrackOverrides;
    /**
     * Track indices (positions within a group, not group ids) allowed in every video group; null
     * allows all. Ignored for live periods.
     */
    public Set<Integer> allowedVideoTracks;
    /**
     * Compared against the url of a text track's LicenseEntry metadata. A match keeps that track
     * even when its group is missing from textTrackOverrides, and a non-null set stops the whole
     * group from being dropped.
     */
    public Set<String> preferredTextLanguages;
    /**
     * Language preferred for the text renderer. Each text track's format language is compared with
     * both the normalizeLanguageCode form and the lowercased raw value.
     */
    public String preferredVideoLanguage;
    /**
     * Text track to restore on non-live content. An equal track wins; otherwise CandidateSelector
     * picks the closest by id, then language, then mime type. It takes precedence over
     * videoOverride and is cleared by setOverride.
     */
    public LanguageTrack preferredVideoTrack;
    /**
     * Language preferred for audio, matched the same two ways as the text language.
     */
    public String preferredAudioLanguage;
    /**
     * Audio track to restore on non-live content. An equal track wins, otherwise the closest by
     * language, then label. While set, it takes precedence over audioOverride and the language and
     * default-flag choices.
     */
    public MediaFormat2 preferredAudioTrack;
    /**
     * Pair of group index (width) and track index (height) naming the text track to select on
     * non-live content. If no listed track matches, no text track is selected.
     */
    public IntPair videoOverride;
    /**
     * Same pairing for audio. A non-null value with no matching listed track leaves audio
     * unselected on non-live content.
     */
    public IntPair audioOverride;

    /**
     * True after setOverride(null). While true, no text selection is created at all, whatever the
     * preferences.
     */
    public boolean overrideCleared;

    public boolean videoDisabled;
    public boolean audioDisabled;

    /**
     * When non-null without keepAudioEnabled, audio selection is turned off. preferTrickPlayTracks
     * and forceUnreferencedTrickPlayTracks steer the video group choice in selectVideoTrack.
     */
    public TrickplayConfiguration trickPlayConfig;
    /**
     * Renderer indices never considered when matching track groups to renderers, so their groups
     * go to the next best renderer or to the no-renderer error path.
     */
    public Set<Integer> disabledRenderers;

    // Data helpers

    public static void appendTrackMetadata(com.google.android.exoplayer2.source.dash.manifest.Period period, final List<? extends IndexedBase> tracks) {
        // Each track's groupIndex is used as an adaptation set index into the given period. Tracks
        // whose index is at or past the set count, and null sets, are skipped.
        for (final IndexedBase track : tracks) {

            final int index = track.groupIndex;
            if (period.adaptationSets.size() > index) {
                com.google.android.exoplayer2.source.dash.manifest.AdaptationSet set = period.adaptationSets.get(index);
                final ArrayList<Metadata> metadata = new ArrayList<>();
                if (set != null) {
                    addTrackEntries(metadata, Collections.emptyList(), 0);
                    addTrackEntries(metadata, set.accessibilityDescriptors, 3);
                    addTrackEntries(metadata, set.essentialProperties, 1);
                    addTrackEntries(metadata, set.supplementalProperties, 2);
                    addTrackEntries(metadata, Collections.emptyList(), 4);
                    addTrackEntries(metadata, Collections.emptyList(), 5);
                    addTrackEntries(metadata, Collections.emptyList(), 6);
                }
            }
        }
    }

    /**
     * Appends one Metadata per descriptor in list order, tagged with metadataType. An empty list
     * adds nothing, so the empty-list calls above leave the result unchanged.
     */
    public static void addTrackEntries(List<Metadata> appendTo, final List<com.google.android.exoplayer2.source.dash.manifest.Descriptor> descriptors, final int metadataType) {
        for (final com.google.android.exoplayer2.source.dash.manifest.Descriptor descriptor : descriptors) {
            appendTo.add(new Metadata(metadataType, descriptor.schemeIdUri, descriptor.value, descriptor.id));
        }
    }

    /**
     * Rebuilds the thumbnail track list of newManifest from every period of a DASH manifest. An
     * adaptation set counts when its first representation has a text container mime type, is
     * multi-segment and carries a parsable tile descriptor.
     */
    public static void addThumbnailTracks(com.google.android.exoplayer2.source.dash.manifest.DashManifest manifest, com.google.android.exoplayer2.Timeline timeline, ManifestData newManifest) {
        final LinkedList<ChunkInfo> thumbnailTrackGroups = new LinkedList<>();
        int periods = manifest.getPeriodCount();

        // Start offsets are measured from the first period, so the manifest must hold at least one
        // period. For example, periods starting at 10,000 and 70,000 ms give offsets 0 and 60,000.
        long periodStartOffset = manifest.getPeriod(0).startMs;

        for (int period = 0; period < periods; period++) {

            com.google.android.exoplayer2.source.dash.manifest.Period p = manifest.getPeriod(period);
            for (com.google.android.exoplayer2.source.dash.manifest.AdaptationSet adaptationSet : p.adaptationSets) {
                // Only the first representation is inspected, so an adaptation set with none is
                // skipped before get(0).
                if (adaptationSet.representations.isEmpty()) {
                    continue;
                }
                com.google.android.exoplayer2.source.dash.manifest.Representation representation = adaptationSet.representations.get(0);
                if (com.google.android.exoplayer2.util.MimeTypes.isText(representation.format.containerMimeType)) {
                    final ChunkInfo thumbnailGroup = new ChunkInfo(representation.format);
                    // New entries are marked not retained, so the pruning step at the end removes
                    // them on the next call before they are rebuilt.
                    thumbnailGroup.retained = false;
                    thumbnailGroup.startOffset = (p.startMs - periodStartOffset);
                    long durationMs = manifest.getPeriodDurationMs(period);
                    if (durationMs == -9223372036854775807L) {
                        // Unknown period duration: take it from the timeline window holding this period
                        com.google.android.exoplayer2.Timeline.Window window = new com.google.android.exoplayer2.Timeline.Window();
                        // The first window whose period range includes this period supplies the
                        // duration. If none does, the duration stays C.TIME_UNSET.
                        for (int i = 0; i < timeline.getWindowCount(); i++) {
                            timeline.getWindow(i, window);
                            if (period >= window.firstPeriodIndex && period <= window.lastPeriodIndex) {
                                durationMs = C.usToMs(window.durationUs);
                                break;
                            }
                        }
                    }
                    thumbnailGroup.durationMs = durationMs;

                    // Single-segment text representations never become thumbnail tracks, because
                    // segment numbering and duration exist only here.
                    if (representation instanceof com.google.android.exoplayer2.source.dash.manifest.Representation.MultiSegmentRepresentation) {
                        com.google.android.exoplayer2.source.dash.manifest.Representation.MultiSegmentRepresentation indexed = (com.google.android.exoplayer2.source.dash.manifest.Representation.MultiSegmentRepresentation) representation;
                        thumbnailGroup.firstSegmentNumber = indexed.getFirstSegmentNum();
                        long duration = indexed.getDurationUs(thumbnailGroup.firstSegmentNumber, manifest.getPeriodDurationUs(period));
                        // The first segment's duration in microseconds is truncated to whole
                        // seconds; for example 2,500,000 µs gives 2.
                        thumbnailGroup.segmentDuration = TimeUnit.SECONDS.convert(duration, TimeUnit.MICROSECONDS);

                        boolean handled = false;
                        for (com.google.android.exoplayer2.source.dash.manifest.Descriptor descriptor : adaptationSet.essentialProperties) {
                            // Only the first descriptor whose scheme, lowercased, ends with
                            // thumbnail_tile is examined; the loop breaks after it whether or not
                            // its value parsed. Exactly two integer parts set columns then rows. A
                            // NumberFormatException leaves the group unhandled.
                            if (descriptor.schemeIdUri.toLowerCase(Locale.ROOT).endsWith("thumbnail_tile")) {
                                String[] chunks = descriptor.value.split("");
                                if (chunks.length == 2) {
                                    try {
                                        thumbnailGroup.columns = Integer.parseInt(chunks[0]);
                                        thumbnailGroup.rows = Integer.parseInt(chunks[1]);
                                        handled = true;
                                    } catch (NumberFormatException ignore) {
                                    }
                                }
                                break;
                            }
                        }
                        // Groups without a parsed tile layout are dropped with a log line instead
                        // of being added.
                        if (handled) {
                            thumbnailTrackGroups.add(thumbnailGroup);
                        } else {
                            Timber.tag(TAG).w("");
                        }
                    }
                }
            }
        }

        // Keep only the thumbnail tracks marked as retained, then add the new ones
        Iterator<ChunkInfo> iterator = newManifest.thumbnailTracks.iterator();
        while (iterator.hasNext()) {
            ChunkInfo tg = iterator.next();
            if (!tg.retained) {
                iterator.remove();
            }
        }
        // Entries that other code marked as retained survive and stay ahead of the new ones.
        // Because the new entries are not retained, repeated calls do not pile up duplicates.
        newManifest.thumbnailTracks.addAll(thumbnailTrackGroups);
    }

    // Ctor

    public ExtendedTrackSelector() {
        // With null capabilities, listener and parameters, DRM lookups yield Unknown, tunneling
        // stays off and no callbacks fire.
        this(new VideoTrackSelection.Factory(), null, null, null);
    }

    public ExtendedTrackSelector(VideoTrackSelection.Factory factory,
                                 SessionSource rendererCapabilities,
                                 TrackSelectionListener listener,
                                 PlayerConfig trackSelectionParameters) {
        this.trackSelectionFactory = factory;
        this.rendererCapabilities = rendererCapabilities;
        this.listener = listener;
        this.trackSelectionParameters = trackSelectionParameters;

        this.videoFilters = new LinkedList<>();
        // The single default filter is also kept as defaultSelectionDefaults, which supplies
        // viewport limits. So one object both filters video tracks and bounds their size.
        Set<TrackFilter> filters = Collections.singleton(
                this.defaultSelectionDefaults = new SelectionDefaults(PlayerSDK.videoFilter, null));
        if (filters != null) {
            this.videoFilters.addAll(filters);
        }

        // Starts empty, so no list hooks run and flag 0x400 is never set until hooks are added.
        this.trackFilters = new LinkedList<>();
    }

    // DrmEventListener

    @Override
    public void onSessionOpened() {

    }

    /**
     * A closed DRM session can change key availability. Key states are recomputed for every listed
     * video track, then the active VideoTrackSelection's blacklist is brought in line, so unusable
     * tracks stop being chosen without a full reselection.
     */
    @Override
    public synchronized void onSessionClosed() {
        SelectionContext context = activeContext;
        if (context != null) {
            // Runs before the blacklist update and the notification, so VideoTrack key states are
            // current when the listener reads them.
            boolean drmUpdatePerformed = this.refreshDrmState(context);
            com.google.android.exoplayer2.trackselection.ExoTrackSelection selection = activeContext.selection;
            if (selection instanceof VideoTrackSelection) {
                VideoTrackSelection vts = (VideoTrackSelection) selection;
                for (int i = 0; i < vts.length(); i++) {
                    // Each selection index is checked against its own format's DRM init data, with
                    // type 0 so that video and other sessions are consulted.
                    KeyStatus keyStatus = DrmSupportChecker.getDrmSupport(this.rendererCapabilities, vts.getFormat(i).drmInitData, 0);
                    boolean blacklisted = DrmUtils.isUnusable(keyStatus);
                    // The selection's blacklist and enabled count are guarded by its own lock, so
                    // readers holding that lock see both change together.
                    synchronized (vts) {
                        if (i >= 0) {
                            boolean[] drmBlacklist = vts.blacklist;
                            // enabledCount moves only when a flag flips, so it follows the number
                            // of non-blacklisted entries. For example, with 3 tracks enabled, one
                            // key turning unusable gives 2, and becoming usable again restores 3.
                            if (i < drmBlacklist.length && drmBlacklist[i] != blacklisted) {
                                drmBlacklist[i] = blacklisted;
                                if (blacklisted) {
                                    vts.enabledCount--;
                                } else {
                                    vts.enabledCount++;
                                }
                            }
                        }
                    }
                }
            }

            // The listener hears only about VideoTrack key state changes. Blacklist changes alone
            // do not trigger a notification.
            if (drmUpdatePerformed) {
                if (this.listener != null) {
                    ((PlaybackTracksHandler) this.listener).notifyTracksUpdated();
                }
            }
        } else {
            // With no active context there is nothing to patch in place, so a full reselection is
            // requested instead.
            this.invalidate();
        }
    }

    @Override
    public void onEvent(int eventType, int errorCount, HttpErrorInfo lastError) {

    }

    // Track selector

    @Override
    public synchronized void onSelectionActivated(Object info) {
        // Other info objects and live contexts are ignored, leaving activeContext unchanged.
        if (info instanceof SelectionContext && !((SelectionContext) info).live) {
            activeContext = (SelectionContext) info;

            // Sideloaded tracks keep the url taken from their LicenseEntry; the rest get a URL
            // resolved from the manifest for the current period.
            for (final LanguageTrack lt : activeContext.data.getSubtitleTracks()) {
                if (!lt.sideloaded) {
                    lt.url = getSelectionUrl(activeContext.manifest, lt.format, lt.groupIndex, lt.trackIndex);
                }
            }
            // Thumbnail tracks, descriptor metadata and key states are filled before the listener
            // is told, so its callbacks see a complete context.
            applyThumbnailTracks(activeContext);
            refreshDrmState(activeContext);

            if (this.listener != null) {
                ((PlaybackTracksHandler) this.listener).onSelectionActivated(activeContext);
                ((PlaybackTracksHandler) this.listener).notifyTracksUpdated();
            }
        }
    }

    // ExoPlayer 2.14's selectTracks (below) passes the period's manifest
    public com.google.android.exoplayer2.trackselection.TrackSelectorResult selectTracks(com.google.android.exoplayer2.RendererCapabilities[] renderers, com.google.android.exoplayer2.source.TrackGroupArray trackGroups, com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodInfo, com.google.android.exoplayer2.Timeline timeline, Object manifest) {
        // Every call builds a fresh context with its own ManifestData, filled while renderers are
        // processed. The listener gets it through onTracksSelected, and ExoPlayer gets it as the
        // result's info, which comes back later through onSelectionActivated.
        SelectionContext context = new SelectionContext();
        context.id = mediaPeriodInfo.periodUid;
        // context.live comes from isAd(). When it is true, overrides, allowed lists and the
        // resolution cap are bypassed, and the default-flag or first track is chosen.
        context.live = mediaPeriodInfo.isAd();

        context.timeline = timeline;
        context.manifest = manifest;

        com.google.android.exoplayer2.trackselection.ExoTrackSelection[] trackSelections = new com.google.android.exoplayer2.trackselection.ExoTrackSelection[renderers.length];
        final boolean isLive = mediaPeriodInfo.isAd();

        // Candidate groups are kept per renderer in track group order, so the later passes see
        // groups in manifest order.
        HashMap<com.google.android.exoplayer2.RendererCapabilities, List<TrackGroupInfo>> rendererTrackGroupCandidates = new HashMap<>();
        for (int id = 0; id < trackGroups.length; ++id) {
            com.google.android.exoplayer2.source.TrackGroup trackGroup = trackGroups.get(id);
            // Empty groups are skipped because renderer matching probes getFormat(0).
            if (trackGroup.length <= 0) {
                Timber.tag(TAG).w("Empty track group with index: " + id);
                continue;
            }
            // Pick the renderer with the best format support; stop at the first one that fully handles it
            com.google.android.exoplayer2.RendererCapabilities capabilities = null;
            // Only the first format of each group is probed. A level of 0 never wins, so a group
            // that every renderer rejects leaves capabilities null and goes to the no-renderer
            // branch. Ties keep the earlier renderer, because the comparison is strict.
            int rendererFormatSupport = 0;
            for (int index = 0; index < renderers.length; ++index) {
                if (disabledRenderers != null && disabledRenderers.contains(index)) {
                    continue;
                }
                com.google.android.exoplayer2.RendererCapabilities elem = renderers[index];
                try {
                    // The low three bits of supportsFormat are the format support level, where 4
                    // means fully handled, and finding it ends the search early.
                    int formatSupport = elem.supportsFormat(trackGroup.getFormat(0)) & 7;
                    if (formatSupport > rendererFormatSupport) {
                        rendererFormatSupport = formatSupport;
                        capabilities = elem;
                    }
                    if (formatSupport == 4) {
                        break;
                    }
                } catch (com.google.android.exoplayer2.ExoPlaybackException e) {
                    Timber.tag(TAG).e("Cannot determine format support: " + e.getMessage());
                }
            }
            if (capabilities != null) {
                TrackGroupInfo candidates = null;
                switch (capabilities.getTrackType()) {
                    case 3: {
                        // Generate the track info based on preferences
                        List<TrackCandidate> textInfo = new ArrayList<>();
                        int flags;

                        // True when no text overrides exist or this group is listed in them.
                        boolean autoSelection = textTrackOverrides == null || textTrackOverrides.containsKey(id);

                        // A group absent from the overrides, with no language preference, is
                        // dropped whole on non-live content. An empty TrackGroupInfo with flag 2
                        // is still recorded, so the filter results reach the listener.
                        if (!autoSelection && preferredTextLanguages == null && !isLive) {
                            Timber.tag(TAG).i("Subtitle track group blacklisted with index: " + id);
                            flags = 2;
                        } else {
                            flags = 0;
                            for (int index = 0; index < trackGroup.length; index++) {
                                com.google.android.exoplayer2.Format trackFormat = trackGroup.getFormat(index);

                                if (!isLive) {

                                    boolean preferredDub = false;
                                    // Only metadata entries of type LicenseEntry are examined. The
                                    // first one whose url is in preferredTextLanguages marks the
                                    // track as preferred.
                                    if (preferredTextLanguages != null && trackFormat.metadata != null) {
                                        for (int entry = 0; entry < trackFormat.metadata.length(); entry++) {
                                            com.google.android.exoplayer2.metadata.Metadata.Entry meta = trackFormat.metadata.get(entry);
                                            if (meta instanceof LicenseEntry && this.preferredTextLanguages.contains(((LicenseEntry) meta).url)) {
                                                preferredDub = true;
                                                break;
                                            }
                                        }
                                    }

                                    Set<Integer> set = null;
                                    if (textTrackOverrides != null) {
                                        set = textTrackOverrides.get(id);
                                    }
                                    // Reads as (neither preferred nor automatic) or (the group's
                                    // allowed set excludes this index). So a listed group still
                                    // loses tracks outside its set, and a preferred track is kept
                                    // in an unlisted group only if no set applies.
                                    if (!preferredDub && !autoSelection || set != null && !set.contains(index)) {
                                        flags |= 2;
                                        Timber.tag(TAG).i(describeRemovedTrack(Util.getTrackTypeString(3), trackFormat, "Track blacklisted"));
                                        continue;
                                    }
                                }
                                // Only the first element, codec support, is used for text; tracks
                                // below the accepted support level are removed with flag 0x10.
                                Pair<Boolean, Boolean> support = checkFormatSupport(Util.getTrackTypeString(3), trackFormat, capabilities);
                                if (support.first) {
                                    flags |= 0x10;
                                    Timber.tag(TAG).i(describeRemovedTrack(Util.getTrackTypeString(3), trackFormat, "No codec support"));
                                } else {
                                    textInfo.add(new TrackCandidate(trackFormat, index, 0, 1f));
                                }
                            }
                        }

                        // Text tracks are not scored: each candidate and the group get score 1 and
                        // format support 0.
                        candidates = new TrackGroupInfo(TrackGroupFields.id(trackGroup), textInfo, id, TrackGroupFields.trickPlayReferences(trackGroup), 0, 1f);
                        candidates.filterFlags = flags;
                        break;
                    }
                    case 1: {
                        List<TrackCandidate> supportedSet = new ArrayList<>();
                        int flags = 0;
                        boolean blacklisted = false;

                        // When the audio override map lacks this group, every track in it is
                        // removed at once with flag 2 and the track loop is skipped.
                        if (audioTrackOverrides != null && !audioTrackOverrides.containsKey(id) && !isLive) {
                            blacklisted = true;
                            flags |= 2;
                            Timber.tag(TAG).i("Audio track group blacklisted with index: " + id);
                        }

                        if (!blacklisted) {
                            for (int index = 0; index < trackGroup.length; ++index) {
                                // Reset for every track, so one removed track does not carry its
                                // state to the next.
                                blacklisted = false;
                                com.google.android.exoplayer2.Format audioTrack = trackGroup.getFormat(index);
                                if (!isLive) {
                                    Set<Integer> set = null;
                                    if (audioTrackOverrides != null) {
                                        set = audioTrackOverrides.get(id);
                                    }
                                    // A listed group keeps only the track indices in its set; a
                                    // group with no set is kept whole.
                                    if (set != null && !set.contains(index)) {
                                        blacklisted = true;
                                        Timber.tag(TAG).i(describeRemovedTrack(
                                                Util.getTrackTypeString(1),
                                                audioTrack,
                                                "Track blacklisted"
                                        ));
                                        flags |= 2;
                                    }
                                }

                                if (!blacklisted) {
                                    // Checked only for tracks that survived the override check, so
                                    // a track gets at most one removal flag logged.
                                    Pair<Boolean, Boolean> support = checkFormatSupport(Util.getTrackTypeString(1), audioTrack, capabilities);
                                    if (support.first) {
                                        blacklisted = true;
                                        Timber.tag(TAG).i(describeRemovedTrack(
                                                Util.getTrackTypeString(1),
                                                audioTrack,
                                                "No codec support"));
                                        flags |= 0x10;
                                    }
                                }

                                if (!blacklisted) {
                                    supportedSet.add(new TrackCandidate(audioTrack, index, 0, 1f));
                                }
                            }
                        }
                        // Audio groups get score 1 and format support 0, like text. Only video
                        // groups are scored.
                        candidates = new TrackGroupInfo(TrackGroupFields.id(trackGroup), supportedSet, id, TrackGroupFields.trickPlayReferences(trackGroup), 0, 1f);
                        candidates.filterFlags = flags;
                        break;
                    }
                    case 2: {
                        // Video tracks pass, in order: allowed list, resolution cap, codec support
                        // and registered filters. Survivors are scored and may tighten the group's
                        // viewport pixel cap.
                        final List<TrackCandidate> candidateTracks = new ArrayList<>();
                        com.google.android.exoplayer2.Format[] formats = new com.google.android.exoplayer2.Format[trackGroup.length];
                        for (int i = 0; i < trackGroup.length; i++) {
                            formats[i] = trackGroup.getFormat(i);
                        }
                        // The group score is the sum of its candidates' scores, so a group with
                        // more surviving tracks usually scores higher.
                        float bestTrackScore = 0;
                        // Ends as the smallest pixel count among tracks that fill the viewport; it
                        // stays at Integer.MAX_VALUE when no track does.
                        int minimumPixels = Integer.MAX_VALUE;
                        // Folded from each surviving track's codec rank by codecRanking.combine.
                        int formatsOverallScore = 0;

                        int flags = 0;
                        for (int index = 0; index < trackGroup.length; index++) {
                            com.google.android.exoplayer2.Format format = formats[index];

                            if (!isLive) {
                                // The allowed set holds indices within the group, so index 2 is
                                // allowed or removed in every video group alike.
                                if (this.allowedVideoTracks != null && !this.allowedVideoTracks.contains(index)) {
                                    flags |= 2;
                                    logRemovedTrack(2, 2, format);
                                    continue;
                                }

                                boolean dMin = false;
                                // Tracks with unset width or height skip the resolution cap with a
                                // warning, and later skip the viewport cap too.
                                if (format.width > 0 && format.height > 0) {
                                    int mp = 1280;
                                    int wp = 720;

                                    if (!highResolutionAllowed && ((format.width >= mp || format.height >= wp))) {
                                        dMin = true;
                                    }
                                } else {
                                    Timber.tag(TAG).w("Format resolution is unset, resolution filtering will not work, format = " + format.toString());
                                }

                                if (dMin) {
                                    flags |= 4;
                                    logRemovedTrack(4, 2, format);
                                    continue;
                                }
                            }

                            // The first element removes the track when codec support is too low.
                            // The second element is reused below to pick the higher or lower
                            // weights.
                            Pair<Boolean, Boolean> support = checkFormatSupport(Util.getTrackTypeString(2), format, capabilities);
                            if (support.first) {
                                logRemovedTrack(16, 2, format);
                                flags |= 0x10;
                                continue;
                            }

                            // Registered video filters; the first one that sets removal flags wins
                            final FilterCandidate tf = new FilterCandidate(format, 0, formats, isLive);
                            // Each filter gets the same FilterCandidate, so it sees changes made
                            // by earlier filters. The flags of the first filter that sets any are
                            // used as the removal reason.
                            int manualRemoveFlags = 0;
                            for (TrackFilter vf : videoFilters) {
                                vf.apply(tf);
                                manualRemoveFlags = tf.removalFlags;
                                if (manualRemoveFlags != 0) {
                                    break;
                                }
                            }

                            if (manualRemoveFlags != 0) {
                                flags |= manualRemoveFlags;
                                logRemovedTrack(manualRemoveFlags, 2, format);
                                continue;
                            }

                            // Viewport limits from the selection defaults
                            final TrackSelectionLimits vs = isLive && defaultSelectionDefaults.liveDefaults != null
                                    ? defaultSelectionDefaults.liveDefaults : defaultSelectionDefaults.defaults;
                            // Live periods use liveDefaults when present. Limits that are not
                            // enabled, or a track without a resolution, leave minimumPixels
                            // untouched.
                            if (vs.enabled && format.width > 0 && format.height > 0) {
                                if (viewportWidth > 0 && viewportHeight > 0) {
                                    Point closestResolution = getMaxVideoSizeInViewport(
                                            true,
                                            viewportWidth,
                                            viewportHeight,
                                            format.width,
                                            format.height
                                    );
                                    int trackPixels = format.width * format.height;
                                    int w = (int) (closestResolution.x * 0.98f);
                                    int h = (int) (closestResolution.y * 0.98f);
                                    // Example: viewport 1920x1080 gives a fit of 1920x1080 for
                                    // 16:9 tracks, and the 98% bounds are 1881x1058. A 1280x720
                                    // track does not reach them; a 1920x1080 track does and sets
                                    // minimumPixels to 2,073,600. A 3840x2160 track later exceeds
                                    // that and is removed in selectVideoTrack.
                                    if (format.width >= w && format.height >= h && trackPixels < minimumPixels) {
                                        minimumPixels = trackPixels;
                                    }
                                } else {
                                    // No viewport size yet: no track is too large for it.
                                    minimumPixels = Integer.MAX_VALUE;
                                }
                            }

                            // The codec rank feeds both the drmSupport score and the group's
                            // combined format support.
                            int trackFormatSupport = PlayerSDK.codecRanking.codecRank(format);
                            boolean tunnelingSupport = support.second;

                            // drmSupport is the codec rank mapped to a score by codecRanking. The
                            // pixel score below is 0.25 for 1920x1080 (2,073,600 / 8,294,400), 1.0
                            // for 3840x2160 and 0 when the pixel count is unset.
                            final float drmSupport = PlayerSDK.codecRanking.rankScore(trackFormatSupport);
                            // Pixel count relative to 3840x2160
                            final float pixelScore = format.getPixelCount() != -1 ? format.getPixelCount() * 1.0F / 8.2944E06F : 0.0F;

                            // The mime type is derived from the codecs string. AVC and HEVC get
                            // their own weight pairs, anything else gets thresholdLow, and the
                            // second element of the support pair picks the higher or lower weight.
                            final String mime = com.google.android.exoplayer2.util.MimeTypes.getMediaMimeType(format.codecs);
                            final float qualityScore =
                                    "video/avc".equals(mime) ? (tunnelingSupport ? PlayerSDK.thresholdHigh : PlayerSDK.thresholdMid) :
                                            "video/hevc".equals(mime) ? (tunnelingSupport ? PlayerSDK.weightPrimary : PlayerSDK.weightSecondary) : PlayerSDK.thresholdLow;

                            final float encoderCapabilities = tunnelingSupport ? PlayerSDK.ratioUpper : PlayerSDK.ratioLower;

                            // The weighted sum of four parts; the weights come from PlayerSDK and
                            // are not restated here.
                            final float finalScore =
                                    PlayerSDK.percentMax * encoderCapabilities +
                                            PlayerSDK.percentHigh * drmSupport +
                                            PlayerSDK.percentMid * qualityScore +
                                            PlayerSDK.percentLow * pixelScore;

                            // For example, two surviving tracks scoring 0.6 and 0.7 give the group
                            // 1.3, which selectVideoTrack compares against other groups.
                            bestTrackScore += finalScore;
                            candidateTracks.add(new TrackCandidate(format, index, trackFormatSupport, finalScore));

                            formatsOverallScore = PlayerSDK.codecRanking.combine(formatsOverallScore, trackFormatSupport);
                        }

                        candidates = new TrackGroupInfo(TrackGroupFields.id(trackGroup), candidateTracks, id, TrackGroupFields.trickPlayReferences(trackGroup), formatsOverallScore, bestTrackScore);
                        // selectVideoTrack drops tracks with more pixels than this.
                        // Integer.MAX_VALUE means no viewport cap.
                        candidates.maxPixels = minimumPixels;
                        candidates.filterFlags = flags;
                        break;
                    }
                    // Groups for renderers of track type 4 are not filtered: every track is a
                    // candidate with support 4 and score 1.
                    case 4: {
                        final List<TrackCandidate> candidateTracks = new ArrayList<>();
                        for (int index = 0; index < trackGroup.length; ++index) {
                            candidateTracks.add(new TrackCandidate(trackGroup.getFormat(index), index, 4, 1f));
                        }
                        candidates = new TrackGroupInfo(TrackGroupFields.id(trackGroup), candidateTracks, id, TrackGroupFields.trickPlayReferences(trackGroup), 4, 1f);
                        candidates.filterFlags = 0;
                        break;
                    }
                    default:
                        // Other renderer types record no candidates, so their renderers get no
                        // selection in the second pass.
                        Timber.tag(TAG).w("Not supported render type: " + capabilities.getTrackType() + ", track group index: " + id + ", track type: " + trackGroup.getFormat(0).sampleMimeType);
                        break;
                }
                if (candidates != null) {
                    // The map is keyed by the renderer capabilities object itself, and the second
                    // pass looks it up with the same object.
                    if (!rendererTrackGroupCandidates.containsKey(capabilities)) {
                        rendererTrackGroupCandidates.put(capabilities, new ArrayList<>());
                    }
                    rendererTrackGroupCandidates.get(capabilities).add(candidates);
                }
            } else {

                // Each group that no renderer supports is logged and reported to the player as a
                // FilterException. The MimeTypes track type maps to a name, for example audio 1
                // gives Audio, video 2 gives Video, text 3 gives Text and any other type gives
                // Other. The listener's player must be non-null here.
                final String trackGroupName = trackGroup.getFormat(0).sampleMimeType;
                Timber.tag(TAG).w("Unsupported track group with index: " + id + ", type: " + trackGroupName);

                if (this.listener != null) {
                    int rendererType;
                    switch (com.google.android.exoplayer2.util.MimeTypes.getTrackType(trackGroupName)) {
                        case 1:
                            rendererType = 1;
                            break;
                        case 2:
                            rendererType = 0;
                            break;
                        case 3:
                            rendererType = 2;
                            break;
                        default:
                            rendererType = 3;
                            break;
                    }
                    PlayerController notifier = ((PlaybackTracksHandler) this.listener).player;
                    String typeName;
                    switch (rendererType) {
                        case 0:
                            typeName = "Video";
                            break;
                        case 1:
                            typeName = "Audio";
                            break;
                        case 2:
                            typeName = "Text";
                            break;
                        case 3:
                            typeName = "Other";
                            break;
                        case 4:
                            typeName = "Thumbnail";
                            break;
                        default:
                            typeName = "Custom[" + rendererType + "]";
                            break;
                    }
                    notifier.reportError(new FilterException(1, 9, "No renderer found for content type: " + typeName, null, "FilterException"));
                }
            }
        }

        // Create actual selections
        int audioRenderer = -1;
        int videoRenderer = -1;

        // Tunneling needs tunnelingEnabled. tunnelingVideo lets it proceed without a tunneled
        // audio renderer, and a second tunnel-capable renderer of the same type turns
        // preferTunneling off.
        boolean preferTunneling = trackSelectionParameters != null && trackSelectionParameters.tunnelingEnabled;
        boolean tunnelingVideo = trackSelectionParameters != null && trackSelectionParameters.tunnelingWithoutAudioEnabled;

        // Second pass: one selection per renderer, in renderer index order, from the candidate
        // groups gathered above. The same context's ManifestData collects every listed track.
        for (int i = 0; i < renderers.length; ++i) {
            com.google.android.exoplayer2.RendererCapabilities renderer = renderers[i];
            Pair<com.google.android.exoplayer2.trackselection.ExoTrackSelection, Integer> selection = null;

            if (rendererTrackGroupCandidates.containsKey(renderer)) {
                final List<TrackGroupInfo> rendererCandidates = rendererTrackGroupCandidates.get(renderer);
                switch (renderer.getTrackType()) {
                    case 1: {
                        // Every surviving audio candidate becomes a MediaFormat2 carrying its
                        // group and track index, DRM scheme and selection flags. These are what
                        // the hooks, listener and later preference matching see.
                        final LinkedList<MediaFormat2> audioTracks = new LinkedList<>();
                        int audioFilterResults = 0;
                        for (TrackGroupInfo cg : rendererCandidates) {
                            for (TrackCandidate ac : cg.tracks) {
                                final com.google.android.exoplayer2.Format af = ac.format;
                                final MediaFormat2 at = new MediaFormat2(-1L, af);
                                at.groupIndex = cg.groupIndex;
                                at.trackIndex = ac.trackIndex;
                                at.drmInitData = getCapabilitiesFor(ac.format, 1);
                                at.selectionFlags = af.selectionFlags;
                                audioTracks.add(at);
                            }
                            audioFilterResults |= cg.filterFlags;
                        }

                        // Only the list size is compared, so a hook that removes one track and
                        // adds another leaves flag 0x400 unset.
                        int ri = audioTracks.size();
                        for (TrackListHook th : trackFilters) {
                            th.onAudioTracks(audioTracks);
                        }

                        if (ri != audioTracks.size()) {
                            audioFilterResults |= 0x400;
                        }

                        MediaFormat2 ma = null;
                        MediaFormat2 ca = null;
                        MediaFormat2 ea = null;
                        for (final MediaFormat2 t : audioTracks) {
                            // No null check is made before assigning, so if several listed tracks
                            // matched the override, the last one would win.
                            if (audioOverride != null && audioOverride.width == t.groupIndex && audioOverride.height == t.trackIndex) {
                                ea = t;
                            }
                            boolean defaultTrack = (t.selectionFlags & 1) != 0;
                            // A language matches when it equals the normalized preferred code or
                            // the lowercased raw preference. With no preference, match stays
                            // false.
                            String f = com.google.android.exoplayer2.util.Util.normalizeLanguageCode(preferredAudioLanguage);
                            boolean match = f != null && f.equals(t.language);
                            if (!match && preferredAudioLanguage != null) {
                                match = preferredAudioLanguage.toLowerCase(Locale.ROOT).equals(t.language);
                            }
                            // The first track with the default selection flag, and the first
                            // language match, are remembered as fallbacks.
                            if (ma == null && defaultTrack) {
                                ma = t;
                            }
                            if (ca == null && match) {
                                ca = t;
                            }

                            // internalId counts the audio tracks of the same type already in the
                            // context. For example, three tracks of one type get 0, 1 and 2, and
                            // the first track of another type gets 0.
                            int internalId = 0;
                            for (MediaFormat2 mt : context.data.audioTracks) {
                                if (mt.getTrackType() == t.getTrackType()) {
                                    internalId++;
                                }
                            }
                            t.internalId = internalId;
                            context.data.audioTracks.add(t);
                        }

                        com.google.android.exoplayer2.trackselection.ExoTrackSelection as;
                        // Audio is selected only when not disabled and when either no trick play
                        // configuration exists or it keeps audio enabled; otherwise the renderer
                        // gets null.
                        if (!audioDisabled && (trickPlayConfig == null || trickPlayConfig.keepAudioEnabled)) {
                            if (!context.live) {
                                // Order on non-live content: the preferred track (equal, else
                                // closest), then audioOverride when set, then language match,
                                // default-flag track and first listed track.
                                if (this.preferredAudioTrack != null) {
                                    List<MediaFormat2> tracks = context.data.getAudioTracks();
                                    final MediaFormat2 preferred = this.preferredAudioTrack;
                                    MediaFormat2 found = null;
                                    for (MediaFormat2 t : tracks) {
                                        if (t.equals(preferred)) {
                                            found = t;
                                            break;
                                        }
                                    }
                                    if (found == null) {
                                        // Reached when no listed track equals the preferred one.
                                        // CandidateSelector scores tracks by language, then label,
                                        // against the preference.
                                        found = CandidateSelector.selectBest(Arrays.asList(new CandidateSelector.Criterion[]{
                                                new AudioLanguageAccessor(),
                                                new AudioLabelAccessor()
                                        }), tracks, preferred);
                                    }
                                    context.audioTrack = found;
                                } else if (audioOverride == null) {
                                    if (ca != null) {
                                        context.audioTrack = ca;
                                    } else if (ma != null) {
                                        context.audioTrack = ma;
                                    } else if (context.data.getAudioTracks().size() > 0) {
                                        context.audioTrack = context.data.getAudioTracks().get(0);
                                    }
                                } else {
                                    // ea is null when the override names no listed track, and then
                                    // no audio selection is made.
                                    context.audioTrack = ea;
                                }
                            } else {
                                // Live content ignores preferences and overrides: the default-flag
                                // track, else the first listed one.
                                if (ma == null) {
                                    if (context.data.getAudioTracks().size() > 0) {
                                        context.audioTrack = context.data.getAudioTracks().get(0);
                                    }
                                } else {
                                    context.audioTrack = ma;
                                }
                            }
                            IndexedBase chosen = context.audioTrack;
                            if (chosen != null) {
                                // The stored group and track indices point straight back into
                                // trackGroups, so the fixed selection plays exactly the listed
                                // track.
                                com.google.android.exoplayer2.source.TrackGroup trackGroup = trackGroups.get(chosen.groupIndex);
                                as = new com.google.android.exoplayer2.trackselection.FixedTrackSelection(trackGroup, chosen.trackIndex, C.TRACK_TYPE_AUDIO, 2, null);
                            } else {
                                as = null;
                            }
                        } else {
                            as = null;
                        }
                        selection = new Pair<>(as, audioFilterResults);

                        // The selection is enabled here, before it is handed back to ExoPlayer.
                        if (selection.first != null) {
                            selection.first.enable();
                        }

                        if (trackSelectionParameters != null && trackSelectionParameters.tunnelingEnabled && supportsTunneling(selection.first, renderer)) {
                            if (audioRenderer != -1) {
                                // Only one audio renderer may be tunneled; a second one disables tunneling
                                preferTunneling = false;
                                // This break leaves the switch case, so the removed-tracks
                                // notification below is skipped for this renderer.
                                break;
                            }
                            audioRenderer = i;
                        }

                        // Fires when candidate groups existed but nothing was listed, meaning
                        // everything was filtered out. selection.second carries the OR of the
                        // removal reasons.
                        if (this.listener != null && context.data.getAudioTracks().size() == 0 && rendererCandidates.size() > 0) {
                            ((PlaybackTracksHandler) this.listener).onTracksRemoved(1, selection.second);
                        }
                        break;
                    }
                    case 2: {
                        selection = selectVideoTrack(
                                context,
                                rendererCandidates,
                                trackGroups
                        );

                        // Stored so onSessionClosed can later update the DRM blacklist of this
                        // exact selection.
                        context.selection = selection.first;

                        if (trackSelectionParameters != null && trackSelectionParameters.tunnelingEnabled && supportsTunneling(
                                context.selection,
                                renderer)) {
                            if (videoRenderer != -1) {
                                // Only one video renderer may be tunneled; a second one disables tunneling
                                preferTunneling = false;
                                break;
                            }
                            videoRenderer = i;
                        }

                        // Same rule as audio: candidate groups existed but no video group
                        // survived.
                        if (this.listener != null && context.data.getVideoGroups().size() == 0 && rendererCandidates.size() > 0) {
                            ((PlaybackTracksHandler) this.listener).onTracksRemoved(0, selection.second);
                        }
                        break;
                    }
                    case 3: {
                        // Now populate tracklist
                        final ArrayList<LanguageTrack> subtitleTracks = new ArrayList<>();
                        int subtitleFilterResults = 0;
                        for (TrackGroupInfo cg : rendererCandidates) {
                            for (TrackCandidate tc : cg.tracks) {
                                final com.google.android.exoplayer2.Format tf = tc.format;
                                final LanguageTrack st = new LanguageTrack(tf);
                                st.groupIndex = cg.groupIndex;
                                st.trackIndex = tc.trackIndex;
                                st.groupLabel = TrackGroupFields.label(trackGroups.get(st.groupIndex));
                                // Only the first LicenseEntry is used. It marks the track as
                                // sideloaded and supplies url and title when those are non-null,
                                // so onSelectionActivated leaves its url alone.
                                if (tc.format.metadata != null) {
                                    for (int i1 = 0; i1 < tc.format.metadata.length(); i1++) {
                                        com.google.android.exoplayer2.metadata.Metadata.Entry md = tc.format.metadata.get(i1);
                                        if (md instanceof LicenseEntry) {
                                            LicenseEntry entry = (LicenseEntry) md;
                                            if (entry.url != null) {
                                                st.url = entry.url;
                                            }
                                            if (entry.label != null) {
                                                st.title = entry.label;
                                            }
                                            st.sideloaded = true;
                                            break;
                                        }
                                    }
                                }
                                subtitleTracks.add(st);
                            }
                            subtitleFilterResults |= cg.filterFlags;
                        }

                        // Same size comparison as for audio, so a hook that swaps entries sets no
                        // flag.
                        int ri = subtitleTracks.size();
                        for (TrackListHook th : trackFilters) {
                            th.onSubtitleTracks(subtitleTracks);
                        }

                        if (ri != subtitleTracks.size()) {
                            subtitleFilterResults |= 0x400;
                        }

                        LanguageTrack ma = null;
                        LanguageTrack ca = null;
                        LanguageTrack ea = null;
                        for (final LanguageTrack t : subtitleTracks) {
                            // The text track is picked through videoOverride, using group index
                            // (width) and track index (height).
                            if (videoOverride != null && videoOverride.width == t.groupIndex && videoOverride.height == t.trackIndex) {
                                ea = t;
                            }

                            com.google.android.exoplayer2.Format format = t.format;
                            boolean defaultTrack = (format.selectionFlags & 1) != 0;
                            String f = com.google.android.exoplayer2.util.Util.normalizeLanguageCode(preferredVideoLanguage);
                            boolean match = f != null && f.equals(format.language);
                            if (!match && preferredVideoLanguage != null) {
                                match = preferredVideoLanguage.toLowerCase(Locale.ROOT).equals(format.language);
                            }
                            if (ma == null && defaultTrack) {
                                ma = t;
                            }
                            if (ca == null && match) {
                                ca = t;
                            }

                            ManifestData mf = context.data;
                            // internalId is the position in the context's subtitle list, without
                            // grouping by type as audio does.
                            t.internalId = mf.subtitleTracks.size();
                            mf.subtitleTracks.add(t);
                        }

                        com.google.android.exoplayer2.trackselection.ExoTrackSelection as;
                        // After setOverride(null), no text track is selected at all, even for live
                        // content.
                        if (!overrideCleared) {
                            if (!context.live) {
                                // Order on non-live content: the preferred track (equal, else
                                // closest by id, language, mime), then videoOverride's track, then
                                // language match. When no default-flag track exists, the first
                                // track is used only if PlayerSDK.selectTextByDefault is set;
                                // otherwise the default-flag track is used.
                                if (preferredVideoTrack != null) {
                                    List<LanguageTrack> tracks = context.data.getSubtitleTracks();
                                    final LanguageTrack preferred = preferredVideoTrack;
                                    LanguageTrack found = null;
                                    for (LanguageTrack t : tracks) {
                                        if (t.equals(preferred)) {
                                            found = t;
                                            break;
                                        }
                                    }
                                    if (found == null) {
                                        found = CandidateSelector.selectBest(Arrays.asList(new CandidateSelector.Criterion[]{
                                                new TrackIdAccessor(),
                                                new TrackLanguageAccessor(),
                                                new TrackMimeAccessor()
                                        }), tracks, preferred);
                                    }
                                    context.textTrack = found;
                                } else if (videoOverride != null) {
                                    context.textTrack = ea;
                                } else if (ca != null) {
                                    context.textTrack = ca;
                                } else if (ma == null) {
                                    if (PlayerSDK.selectTextByDefault && context.data.getSubtitleTracks().size() > 0) {
                                        context.textTrack = context.data.getSubtitleTracks().get(0);
                                    }
                                } else {
                                    context.textTrack = ma;
                                }
                            } else {
                                // Live content uses the default-flag track, else the first listed
                                // one.
                                if (ma == null) {
                                    if (context.data.getSubtitleTracks().size() > 0) {
                                        context.textTrack = context.data.getSubtitleTracks().get(0);
                                    }
                                } else {
                                    context.textTrack = ma;
                                }
                            }

                            IndexedBase chosen = context.textTrack;
                            if (chosen != null) {
                                com.google.android.exoplayer2.source.TrackGroup trackGroup = trackGroups.get(chosen.groupIndex);
                                as = new com.google.android.exoplayer2.trackselection.FixedTrackSelection(trackGroup, chosen.trackIndex, C.TRACK_TYPE_TEXT, 2, null);
                            } else {
                                as = null;
                            }
                        } else {
                            as = null;
                        }
                        selection = new Pair<>(as, subtitleFilterResults);

                        if (selection.first != null) {
                            selection.first.enable();
                        }
                        if (this.listener != null && context.data.getSubtitleTracks().size() == 0 && rendererCandidates.size() > 0) {
                            ((PlaybackTracksHandler) this.listener).onTracksRemoved(2, selection.second);
                        }
                        break;
                    }
                    case 4: {
                        com.google.android.exoplayer2.trackselection.ExoTrackSelection ts;
                        int thumbnailMetadataFilterResults;
                        // Only the first track of the first candidate group is ever selected. Its
                        // filter flags are reported, and further groups are ignored.
                        if (rendererCandidates.size() > 0) {
                            TrackGroupInfo cg = rendererCandidates.get(0);
                            if (cg.tracks.size() > 0) {
                                TrackCandidate tc = cg.tracks.get(0);
                                com.google.android.exoplayer2.source.TrackGroup trackGroup = trackGroups.get(cg.groupIndex);
                                ts = new com.google.android.exoplayer2.trackselection.FixedTrackSelection(trackGroup, tc.trackIndex, C.TRACK_TYPE_IMAGE, 2, null);
                            } else {
                                ts = null;
                            }
                            thumbnailMetadataFilterResults = cg.filterFlags;
                        } else {
                            ts = null;
                            thumbnailMetadataFilterResults = 0;
                        }
                        selection = new Pair<>(ts, thumbnailMetadataFilterResults);
                        break;
                    }
                    default:
                        selection = null;
                }
            } else {
                // A renderer with no candidate groups gets a null selection and no removed-tracks
                // notification.
                Timber.tag(TAG).i("No tracks found for renderer: " + Util.getTrackTypeString(renderer.getTrackType()));
            }
            if (selection != null) {
                if (selection.first == null) {
                    Timber.tag(TAG).d("No track selection created for renderer: " + Util.getTrackTypeString(renderer.getTrackType()));
                } else {
                    if (renderer.getTrackType() == 3) {
                        Timber.tag(TAG).w("The playback will not be blocked whilst the subtitles are loading");
                    }
                }
            }

            // A null entry leaves that renderer disabled in the configuration loop below.
            trackSelections[i] = selection != null ? selection.first : null;
        }

        // For example, with tunneling preferred and tunnel-capable audio and video renderers, both
        // are tunneled. Without tunnel-capable audio, tunneling needs
        // tunnelingWithoutAudioEnabled. Without a tunnel-capable video renderer, it is always off.
        boolean enableTunneling = preferTunneling && (audioRenderer != -1 || tunnelingVideo) && videoRenderer != -1;

        com.google.android.exoplayer2.trackselection.TrackSelectionArray selections = new com.google.android.exoplayer2.trackselection.TrackSelectionArray(trackSelections);

        com.google.android.exoplayer2.RendererConfiguration[] rendererConfigurations = new com.google.android.exoplayer2.RendererConfiguration[renderers.length];
        boolean[] enabledRendererConfigurations = new boolean[renderers.length];

        if (enableTunneling) {
            // The audio session id is generated once through AudioManager and reused by later
            // tunneled selections.
            if (this.audioSessionId == 0) {
                Context appContext = PlayerSDK.getContext();
                this.audioSessionId = ((AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE)).generateAudioSessionId();
            }
        } else if (enableTunneling) {
            Timber.tag(TAG).w("Tunneling is only supported on API >= 21!");
            enableTunneling = false;
        }

        if (enableTunneling) {
            Timber.tag(TAG).i("Enabled Tunneling Support");
        }

        boolean nextState = false;
        // nextState is reset every iteration, so a renderer is enabled exactly when it has a
        // selection. A null configuration tells ExoPlayer the renderer is disabled; only the
        // recorded audio and video renderers get a tunneling configuration.
        for (int i = 0; i < renderers.length; ++i) {
            if (trackSelections[i] != null) {
                nextState = true;
            }
            enabledRendererConfigurations[i] = nextState;
            if (!enabledRendererConfigurations[i]) {
                rendererConfigurations[i] = null;
            } else {

                if (enableTunneling &&
                        (i == audioRenderer || i == videoRenderer)) {
                    Timber.tag(TAG).d("Enable Tunneling for renderer " + i);
                    rendererConfigurations[i] = new com.google.android.exoplayer2.RendererConfiguration(true);
                } else {
                    rendererConfigurations[i] = com.google.android.exoplayer2.RendererConfiguration.DEFAULT;
                }
            }
            nextState = false;
        }

        // The listener gets the same context that becomes the result's info before ExoPlayer
        // receives the result.
        if (this.listener != null) {
            ((PlaybackTracksHandler) this.listener).onTracksSelected(context);
        }
        // The wrapper exists to build ExoPlayer's result from the selection array; only the inner
        // result is returned.
        return new SelectionResult(selections, context, rendererConfigurations).result;
    }

    // Custom Logic

    public final Pair<com.google.android.exoplayer2.trackselection.ExoTrackSelection, Integer> selectVideoTrack
            (SelectionContext selectionContext, List<TrackGroupInfo> rendererCandidates, com.google.android.exoplayer2.source.TrackGroupArray trackGroups) {
        // Splits each candidate group into a regular and a trick play video group
        int accumulatedFilterResults = 0;
        // Insertion order follows candidate groups, and within a group the regular group comes
        // before the trick play group. Score ties therefore go to the earlier group, and
        // internalId follows this order.
        final LinkedHashMap<VideoGroup, TrackGroupInfo> mappedGroups = new LinkedHashMap<>();
        for (TrackGroupInfo cg : rendererCandidates) {
            MutableVideoGroup fixedSafe = null;
            MutableVideoGroup safe = null;
            for (TrackCandidate tc : cg.tracks) {
                final com.google.android.exoplayer2.Format format = tc.format;
                final int maxPixels = cg.maxPixels;
                final int pixels = format.getPixelCount();
                // Tracks with an unset pixel count (-1) always pass. The cap comes from the video
                // pass, so it is Integer.MAX_VALUE unless a track filled the viewport.
                if (pixels != -1 && pixels > maxPixels) {
                    accumulatedFilterResults |= 8;
                    Timber.tag(TAG).i(describeRemovedTrack(
                            Util.getTrackTypeString(2),
                            tc.format,
                            "Larger than screen size. Video pixels > Max pixels: %d > %d. Max viewport size W x H: %d x %d",
                            tc.format.getPixelCount(), cg.maxPixels, viewportWidth, viewportHeight));
                } else {

                    VideoTrack segment = new VideoTrack(tc.format);
                    segment.sourceGroupIndex = cg.groupIndex;
                    segment.sourceTrackIndex = tc.trackIndex;
                    // keyStatus is computed only for tracks with a DRM scheme. Clear tracks keep a
                    // null status and are never blocked below.
                    segment.drmScheme = getCapabilitiesFor(tc.format, 0);
                    segment.keyStatus = segment.drmScheme != null ? DrmSupportChecker.getDrmSupport(rendererCapabilities, tc.format.drmInitData, 0) : null;

                    // 0x4000 marks trick play tracks
                    boolean regularTrack = (tc.format.roleFlags & 0x4000) == 0;
                    if (regularTrack) {
                        if (fixedSafe == null) {
                            fixedSafe = new MutableVideoGroup();
                            fixedSafe.groupIndex = cg.groupIndex;
                            fixedSafe.trickPlayReferences = cg.trickPlayReferences;
                            fixedSafe.trackGroupId = cg.id;
                        }
                        fixedSafe.addTrack(segment);
                    } else {
                        if (safe == null) {
                            safe = new MutableVideoGroup();
                            safe.groupIndex = cg.groupIndex;
                            safe.trickPlayReferences = cg.trickPlayReferences;
                            safe.trackGroupId = cg.id;
                        }
                        safe.addTrack(segment);
                    }
                }
            }

            // When a group yields both kinds, the trick play group loses its references. It then
            // counts as a plain group for fallback scoring and is skipped by the trick play
            // search.
            if (fixedSafe != null && safe != null) {
                safe.trickPlayReferences = new int[]{};
            }

            // Both groups map to the same TrackGroupInfo, so they share its score and filter
            // flags.
            if (fixedSafe != null && fixedSafe.getTracks().size() > 0) {
                mappedGroups.put(fixedSafe, cg);
            }

            if (safe != null && safe.getTracks().size() > 0) {
                mappedGroups.put(safe, cg);
            }
            accumulatedFilterResults |= cg.filterFlags;
        }

        // Hooks receive the live key set and may empty groups. Emptied groups are removed after
        // each hook, so later hooks never see them, and any removal sets 0x400.
        int ri = mappedGroups.size();
        for (TrackListHook th : trackFilters) {
            th.onVideoGroups(mappedGroups.keySet());
            for (Iterator<VideoGroup> it = mappedGroups.keySet().iterator(); it.hasNext(); ) {
                VideoGroup zg = it.next();
                if (zg.getTracks().isEmpty()) {
                    it.remove();
                }
            }
        }

        if (ri != mappedGroups.size()) {
            accumulatedFilterResults |= 0x400;
        }

        VideoGroup fallback = null;
        VideoGroup fixed = null;
        float highest = 0;
        for (Map.Entry<VideoGroup, TrackGroupInfo> entry : mappedGroups.entrySet()) {
            VideoGroup tg = entry.getKey();

            float score = entry.getValue().score;
            // The fallback is the highest-scoring group without trick play references. A score of
            // 0 or below never qualifies, so such groups can leave fallback null.
            if (highest < score && !(tg.trickPlayReferences != null && tg.trickPlayReferences.length > 0)) {
                highest = score;
                fallback = tg;
            }

            // If several groups had the pinned index, the last one would win.
            if (preferredTrickPlayGroup >= 0 && tg.groupIndex == preferredTrickPlayGroup) {
                fixed = tg;
            }

            // Every surviving group is listed in the context, selected or not, with internalId
            // equal to its list position.
            ManifestData data = selectionContext.data;
            tg.internalId = data.videoGroups.size();
            data.videoGroups.add(tg);
        }

        com.google.android.exoplayer2.trackselection.ExoTrackSelection ts;

        if (!videoDisabled) {
            if (!selectionContext.live) {
                // With the default -2, the main group is the scored fallback. A pinned group keeps
                // its own choice, even if it has a lower score.
                if (preferredTrickPlayGroup == -2) {
                    fixed = fallback;
                }

                VideoGroup trickPlayGroup;
                // A trick play group is one with references. The first whose references include
                // the main group's index wins. Otherwise the first referencing group is used only
                // when forceUnreferencedTrickPlayTracks is set, else the main group plays.
                if (trickPlayConfig != null && trickPlayConfig.preferTrickPlayTracks) {
                    // Look for a trick play group that references the main video group
                    VideoGroup trickPlayReference = null;
                    VideoGroup matched = null;
                    for (Map.Entry<VideoGroup, TrackGroupInfo> entry : mappedGroups.entrySet()) {

                        VideoGroup tg = entry.getKey();
                        if (!(tg.trickPlayReferences != null && tg.trickPlayReferences.length > 0)) {
                            continue;
                        }

                        if (trickPlayReference == null) {
                            trickPlayReference = tg;
                        }

                        // With no main group, -1 is compared, so only a reference list containing
                        // -1 could match.
                        int mainGroup = fixed != null ? fixed.groupIndex : -1;
                        boolean trickPlayRefMatch = false;
                        if (tg.trickPlayReferences != null) {
                            for (int i = 0; i < tg.trickPlayReferences.length && !trickPlayRefMatch; i++) {
                                trickPlayRefMatch = mainGroup == tg.trickPlayReferences[i];
                            }
                        }
                        if (trickPlayRefMatch) {
                            Timber.tag(TAG).d("Selected trick play track referencing main video");
                            matched = tg;
                            break;
                        }
                    }
                    if (matched == null) {
                        Timber.tag(TAG).d("No trick play track referencing main video found");
                        if (trickPlayConfig.forceUnreferencedTrickPlayTracks && trickPlayReference != null) {
                            Timber.tag(TAG).d("Force select trick play track");
                            trickPlayGroup = trickPlayReference;
                        } else {
                            trickPlayGroup = null;
                        }
                    } else {
                        trickPlayGroup = matched;
                    }
                } else {
                    trickPlayGroup = null;
                }
                // A found trick play group replaces the main group for this selection.
                if (trickPlayGroup != null) {
                    selectionContext.videoGroup = trickPlayGroup;
                } else {
                    selectionContext.videoGroup = fixed;
                }

            } else {
                // Live content always uses the fallback group; pinned groups and trick play are
                // ignored.
                selectionContext.videoGroup = fallback;
            }

            // Creates the track selection for the chosen group
            VideoGroup videoGroup = selectionContext.videoGroup;
            if (videoGroup != null && videoGroup.getTracks().size() > 0) {
                List<VideoTrack> videoTracks = selectionContext.videoGroup.getTracks();

                final ArrayList<Integer> validTracks = new ArrayList<>();
                for (VideoTrack track : videoTracks) {
                    DrmScheme scheme = track.drmScheme;
                    KeyStatus status = track.keyStatus;
                    // Tracks whose DRM key is unusable are left out of the selection but stay
                    // listed in the group. refreshDrmState and onSessionClosed can later bring
                    // them back through the blacklist.
                    boolean blacklisted = scheme != null && DrmUtils.isUnusable(status);
                    if (blacklisted) {
                        continue;
                    }
                    validTracks.add(track.sourceTrackIndex);

                    // Restores the pending selection's current entry into the new context when a
                    // matching valid track exists.
                    if (pendingSelection != null && track.equals(pendingSelection.current)) {
                        selectionContext.data.current = pendingSelection.current;
                    }
                }

                if (!validTracks.isEmpty()) {
                    // The factory gets the source track indices, not positions within the
                    // VideoGroup. When every track is blocked, the renderer gets no selection.
                    ts = this.trackSelectionFactory.createTrackSelection(trackGroups.get(selectionContext.videoGroup.groupIndex), null, com.google.common.primitives.Ints.toArray(validTracks));
                } else {
                    Timber.tag(TAG).d("No video tracks are available for selection");
                    ts = null;
                }
            } else {
                ts = null;
            }
        } else {
            ts = null;
        }

        // Clear any manual selection
        this.pendingSelection = null;
        // The second element is the OR of all removal reasons: the groups' flags, 8 for oversize
        // tracks and 0x400 for hook removals.
        return new Pair<>(ts, accumulatedFilterResults);
    }

    /**
     * Recomputes the key status of every listed video track that has a DRM scheme; clear tracks
     * stay null. Returns true if at least one status changed, which callers use to decide whether
     * to notify the listener.
     */
    public final boolean refreshDrmState(SelectionContext context) {
        boolean r = false;
        for (VideoGroup ts : context.data.getVideoGroups()) {
            for (VideoTrack tb : ts.getTracks()) {
                KeyStatus previous = tb.keyStatus;
                KeyStatus nd = tb.drmScheme != null ? DrmSupportChecker.getDrmSupport(rendererCapabilities, tb.drmInitData, 0) : null;
                // KeyStatus values are compared by identity, which for enum constants is the same
                // as equality.
                if (previous != nd) {
                    tb.keyStatus = nd;
                    if (!r) {
                        r = true;
                    }
                }
            }
        }
        return r;
    }

    /**
     * Only DASH manifests are handled; other manifest types leave the context untouched. Thumbnail
     * tracks are rebuilt from every period, while descriptor metadata is appended only for the
     * current period, and only when rendererCapabilities provides one.
     */
    public final void applyThumbnailTracks(SelectionContext ctx) {
        Object manifestObject = ctx.manifest;
        if (manifestObject instanceof com.google.android.exoplayer2.source.dash.manifest.DashManifest) {
            com.google.android.exoplayer2.source.dash.manifest.DashManifest manifest = (com.google.android.exoplayer2.source.dash.manifest.DashManifest) manifestObject;
            addThumbnailTracks(manifest, ctx.timeline, ctx.data);
            int period = rendererCapabilities != null ? ((SessionIdProvider) rendererCapabilities).currentPeriodIndex() : -1;
            if (period != -1) {
                com.google.android.exoplayer2.source.dash.manifest.Period p = manifest.getPeriod(period);
                appendTrackMetadata(p, ctx.data.getVideoGroups());
                appendTrackMetadata(p, ctx.data.getAudioTracks());
                appendTrackMetadata(p, ctx.data.getSubtitleTracks());
            }
        }
    }

    /**
     * Returns null when there are no parameters, no DRM configuration, a format without DRM init
     * data (no scheme type and no scheme data), or a type other than 0 or 1. Otherwise type 1
     * gives the audio scheme and type 0 the video scheme.
     */
    public final DrmScheme getCapabilitiesFor(com.google.android.exoplayer2.Format format, int type) {
        PlayerConfig config = this.trackSelectionParameters;
        if (config != null) {
            DrmConfiguration drmConfiguration = config.drmConfiguration;
            if (drmConfiguration != null) {
                com.google.android.exoplayer2.drm.DrmInitData drmInitData = format.drmInitData;
                if (!(drmInitData != null && (drmInitData.schemeType != null || drmInitData.schemeDataCount > 0))) {
                    return null;
                }
                if (type == 1) {
                    return drmConfiguration.getAudioScheme();
                }
                if (type == 0) {
                    return drmConfiguration.getVideoScheme();
                }
            }
        }
        return null;
    }

    /**
     * Resolves a track's URL from the manifest kind. DASH uses the current period's adaptation set
     * and representation, HLS the variant with an equal format, and SmoothStreaming the stream
     * element's first chunk. Anything unresolved returns null.
     */
    public final String getSelectionUrl(Object manifest, com.google.android.exoplayer2.Format representation, int adaptationSetIndex, int representationIndex) {
        if (manifest instanceof com.google.android.exoplayer2.source.dash.manifest.DashManifest) {
            if (rendererCapabilities != null) {
                // The DASH lookup needs a current period index from the session provider; -1 or
                // negative indices give null.
                int manifestPeriodIndex = ((SessionIdProvider) rendererCapabilities).currentPeriodIndex();
                if (manifestPeriodIndex != -1 && adaptationSetIndex >= 0 && representationIndex >= 0) {
                    com.google.android.exoplayer2.source.dash.manifest.DashManifest m = (com.google.android.exoplayer2.source.dash.manifest.DashManifest) manifest;
                    com.google.android.exoplayer2.source.dash.manifest.Period p = m.getPeriod(manifestPeriodIndex);
                    if (adaptationSetIndex < p.adaptationSets.size()) {
                        com.google.android.exoplayer2.source.dash.manifest.AdaptationSet s = p.adaptationSets.get(adaptationSetIndex);
                        return s.representations.get(representationIndex).baseUrl;
                    }
                }
            }
        } else if (manifest instanceof com.google.android.exoplayer2.source.hls.HlsManifest) {
            com.google.android.exoplayer2.source.hls.HlsManifest m = (com.google.android.exoplayer2.source.hls.HlsManifest) manifest;
            for (com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist.Variant e : m.masterPlaylist.variants) {
                // The first variant whose format equals the given one is used; a text format
                // matching no variant falls through to null.
                if (e.format.equals(representation)) {
                    Uri uri = e.url;
                    if (uri != null && uri.isAbsolute()) {
                        return e.url.toString();
                    } else {
                        final String entries = m.masterPlaylist.baseUri;
                        // A relative variant URL is joined to the master playlist's directory. For
                        // example, base "media/master.m3u8" and variant "hi/index.m3u8" give
                        // "media/hi/index.m3u8". baseUri must contain a slash.
                        return entries.substring(0, entries.lastIndexOf("/")) + "/" + e.url;
                    }
                }
            }
        } else if (manifest instanceof com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest) {
            com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest.StreamElement[] tiles = ((com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifest) manifest).streamElements;
            if (tiles != null) {
                if (adaptationSetIndex >= 0 && adaptationSetIndex < tiles.length) {
                    // Requests the URI of chunk 0 for the given track within the stream element.
                    return tiles[adaptationSetIndex].buildRequestUri(representationIndex, 0).toString();
                }
            }
        }
        return null;
    }

    // Helpers

    public static boolean supportsTunneling(com.google.android.exoplayer2.trackselection.ExoTrackSelection selection,
                                            com.google.android.exoplayer2.RendererCapabilities renderer) {
        // True only when every format in the selection reports tunneling support (bit 0x20 of
        // supportsFormat). A null selection or a probing error gives false, and an empty selection
        // gives true.
        if (selection == null) {
            return false;
        }
        for (int i = 0; i < selection.length(); i++) {
            int tunnelingSupport;
            try {
                tunnelingSupport = renderer.supportsFormat(selection.getFormat(i));
            } catch (com.google.android.exoplayer2.ExoPlaybackException e) {
                Timber.tag(TAG).e(e, "Unable to determine tunneling support: " + e.getMessage());
                return false;
            }

            if ((tunnelingSupport & 0x20) != 32) {
                return false;
            }
        }
        return true;
    }

    /**
     * The filter result bits are turned into text by DrmSchemes.describe before logging.
     */
    public final void logRemovedTrack(int filterResult, int trackType, com.google.android.exoplayer2.Format format) {
        Timber.tag(TAG).i(describeRemovedTrack(
                Util.getTrackTypeString(trackType),
                format,
                DrmSchemes.describe(filterResult)
        ));
    }

    public static String describeRemovedTrack(String type, com.google.android.exoplayer2.Format format, String description, Object... args) {
        // The description is itself a format string filled with args, so a literal percent sign in
        // it must be doubled.
        description = String.format(description, args);
        // Bitrate is shown in whole kbps. For example, 1920x1080 at 4,500,000 bps and 25 fps gives
        // "1920x1080@4500 kbps Framerate: 25.00". Unset values print as -1.
        return String.format(Locale.ENGLISH, "Removed %s representation: %dx%d@%d kbps Framerate: %.2f [%s]",
                type,
                format.width,
                format.height,
                format.bitrate / 1000,
                format.frameRate,
                description
        );
    }

    /**
     * The first element is true when support is too low; the second is true when bit 0x8000 of the
     * support flags is set or probing threw. If probing throws, both are true.
     */
    public final Pair<Boolean, Boolean> checkFormatSupport(String type, com.google.android.exoplayer2.Format format, com.google.android.exoplayer2.RendererCapabilities capabilities) {
        boolean DRMSchemeNotSupported = false;
        boolean codecNotSupported = true;
        try {
            int trackFormatSupport = capabilities.supportsFormat(format);
            // Support levels are the low three bits: 4 is fully handled, 3 exceeds capabilities.
            // For example, level 3 passes unless lastIndex is 1.
            if (lastIndex != 1) {
                codecNotSupported = (trackFormatSupport & 7) < 3;
            } else {
                codecNotSupported = (trackFormatSupport & 7) < 4;
            }

            if ((trackFormatSupport & 0x8000) == 32768) {
                DRMSchemeNotSupported = true;
            }
        } catch (com.google.android.exoplayer2.ExoPlaybackException e) {
            Timber.tag(TAG).w(describeRemovedTrack(type, format, "Error: " + e.getMessage()));
            DRMSchemeNotSupported = true;
        }
        return new Pair<>(codecNotSupported, DRMSchemeNotSupported);
    }

    // Internal Data Types

    public static final class DrmSupportChecker {
        /**
         * Returns Unknown when either argument is null. Otherwise each key UUID of each scheme
         * data is looked up in the player's video or other DRM sessions, and the best status found
         * across all keys is returned.
         */
        public static KeyStatus getDrmSupport(SessionSource capabilities, com.google.android.exoplayer2.drm.DrmInitData info, int type) {
            KeyStatus status = KeyStatus.Unknown;
            if (capabilities == null || info == null) {
                return status;
            }
            int usableDrms = 0;
            int waitingDrms = 0;
            int notFoundDrms = 0;
            int invalidDrms = 0;
            int outputNotAllowedDrms = 0;

            // SchemeKeyIds.of may return null for a scheme data, which then contributes nothing.
            for (int index = 0; index < info.schemeDataCount; ++index) {
                UUID[] schemes = SchemeKeyIds.of(info.get(index));
                if (schemes != null) {
                    for (UUID scheme : schemes) {

                        KeyStatus keyStatus = status;
                        // The first matching session that reports a status other than Unknown
                        // decides this key. Sessions of other track types, and any type argument
                        // other than 0, leave it Unknown.
                        for (com.google.android.exoplayer2.drm.DrmSessionManager session : ((SessionIdProvider) capabilities).player.drmSessions) {
                            if (!(session instanceof DrmSessionManager)) {
                                continue;
                            }
                            DrmSessionManager dm = (DrmSessionManager) session;
                            if (type != 0) {
                                continue;
                            }
                            if (dm.trackType != TrackRendererFactory.TrackType.Video
                                    && dm.trackType != TrackRendererFactory.TrackType.Other) {
                                continue;
                            }
                            keyStatus = dm.keyCache.getStatus(scheme);
                            if (keyStatus != status) {
                                break;
                            }
                        }
                        switch (keyStatus) {
                            case Waiting:
                                ++waitingDrms;
                                break;
                            case Usable:
                                ++usableDrms;
                                break;
                            case Invalid:
                                ++invalidDrms;
                                break;
                            case NotFound:
                                ++notFoundDrms;
                                break;
                            case OutputNotAllowed:
                                ++outputNotAllowedDrms;
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

            // Precedence is Usable, then Waiting, NotFound, Invalid and OutputNotAllowed. For
            // example, one usable key and one invalid key give Usable, so a format plays when any
            // of its keys works.
            if (usableDrms > 0) {
                return KeyStatus.Usable;
            }
            if (waitingDrms > 0) {
                return KeyStatus.Waiting;
            }
            if (notFoundDrms > 0) {
                return KeyStatus.NotFound;
            }
            if (invalidDrms > 0) {
                return KeyStatus.Invalid;
            }
            if (outputNotAllowedDrms > 0) {
                return KeyStatus.OutputNotAllowed;
            }
            return status;
        }
    }

    /**
     * State of one selectTracks call: the ManifestData listing every offered track, the chosen
     * audio, text and video entries, and the video selection that onSessionClosed patches later.
     */
    public class SelectionContext {
        /**
         * The video selection created for this context; null when video got none.
         */
        public com.google.android.exoplayer2.trackselection.ExoTrackSelection selection;
        public VideoGroup videoGroup;
        public ManifestData data;
        public Object id;
        /**
         * Copied from MediaPeriodId.isAd(). onSelectionActivated ignores contexts where it is
         * true.
         */
        public boolean live;

        public com.google.android.exoplayer2.Timeline timeline;
        public Object manifest;

        public LanguageTrack textTrack;

        public MediaFormat2 audioTrack;

        /**
         * Each context starts with empty track lists, so lists are never merged across selections.
         */
        SelectionContext() {
            this.data = new ManifestData();
        }
    }

    /**
     * One surviving track of a group. Only its format and index within the group are stored; the
     * support and score arguments are not kept.
     */
    public class TrackCandidate {
        public final int trackIndex;
        public final com.google.android.exoplayer2.Format format;

        public TrackCandidate(com.google.android.exoplayer2.Format format, int id, int formatSupport, float score) {
            this.format = format;
            this.trackIndex = id;
        }
    }

    /**
     * The surviving tracks of one track group, with the group index in trackGroups, its id and
     * trick play references. score is the group score compared in selectVideoTrack.
     */
    public class TrackGroupInfo {
        public int[] trickPlayReferences;
        public final int groupIndex;
        public final List<TrackCandidate> tracks;
        public float score;
        public final String id;
        /**
         * Viewport pixel cap from the video pass; Integer.MAX_VALUE means no cap.
         */
        public int maxPixels = Integer.MAX_VALUE;
        /**
         * OR of the removal reasons seen while building the group: 2 override or allowed list, 4
         * resolution cap, 0x10 codec support, plus any registered filter flags.
         */
        public int filterFlags;

        public TrackGroupInfo(String id, List<TrackCandidate> candidates, int groupId, int[] trickPlayReferences, int formatSupport, float score) {
            this.id = id;
            this.tracks = candidates;
            this.groupIndex = groupId;
            this.trickPlayReferences = trickPlayReferences;
            this.score = score;
        }
    }

    public static final class SelectionResult extends WrappedSelectorResult {

        public SelectionResult(com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections, Object info, com.google.android.exoplayer2.RendererConfiguration[] rendererConfigurations) {
            super(rendererConfigurations, trackSelections.getAll(), info);
        }

        @Override
        public boolean isEquivalent(com.google.android.exoplayer2.trackselection.TrackSelectorResult other, int index) {
            // The extra check runs only when the base comparison says equivalent and this
            // renderer's selection is a VideoTrackSelection.
            boolean equivalent = super.isEquivalent(other, index);
            if (equivalent && other != null) {
                com.google.android.exoplayer2.trackselection.ExoTrackSelection s1 = this.selections[index];
                if (s1 instanceof VideoTrackSelection) {
                    VideoTrackSelection vs = (VideoTrackSelection) s1;
                    com.google.android.exoplayer2.trackselection.ExoTrackSelection s2 = other.selections[index];
                    com.google.android.exoplayer2.Format f2 = s2 == null ? null : s2.getSelectedFormat();
                    int support2 = s2 == null ? 0 : s2.getSelectionReason();
                    // When current.type is not 2, the result stays equivalent. When it is 2, it is
                    // equivalent only if the other selection has a selected format with reason 2
                    // equal to this one's. For example, another selection with reason 1 makes it
                    // not equivalent.
                    return !(vs.current.type == 2
                            ? (f2 != null && support2 == 2 ? !com.google.android.exoplayer2.util.Util.areEqual(f2, vs.getSelectedFormat()) : true)
                            : false);
                }
            }
            return equivalent;
        }
    }

    /**
     * Callbacks around selection and DRM keys; the code here calls listener methods only through
     * the PlaybackTracksHandler cast.
     */
    public interface TrackSelectionListener {
        void onTrackSelectionStarted();

        void updateDrmSessions(SelectionContext selectionContext);

        void onTracksSelected(SelectionContext selectionContext);

        void onKeyError(int keyErrorType, int code);
    }

    public interface SessionSource {
        int getSessionId();
    }

    // Helpers

    public final <T> Set<T> toHashSet(List<T> set) {
        // Returns null for a null list, which the override fields treat as no restriction.
        // Duplicates collapse into one entry.
        HashSet<T> result = null;
        if (set != null) {
            result = new HashSet<>();
            for (T elem : set) {
                result.add(elem);
            }
        }
        return result;
    }

    /**
     * Groups pairs by width (group index) into sets of height (track index). For example, [(0,1),
     * (0,2), (3,0)] gives {0: {1, 2}, 3: {0}}. A null list gives null, meaning no override.
     */
    public final Map<Integer, Set<Integer>> groupOverridesByIndex(List<IntPair> set) {
        HashMap<Integer, Set<Integer>> result = null;
        if (set != null) {
            result = new HashMap<>();
            for (IntPair elem : set) {
                if (!result.containsKey(elem.width)) {
                    result.put(elem.width, new HashSet<>());
                }
                result.get(elem.width).add(elem.height);
            }
        }
        return result;
    }

    // Public API

    public void setOverride(IntPair override) {
        // Clearing the preferred text track lets the override decide, since the preference is
        // checked first. Passing null makes overrideCleared true, which turns text selection off.
        // invalidate then makes ExoPlayer call selectTracks again.
        this.videoOverride = override;
        this.preferredVideoTrack = null;
        overrideCleared = override == null;
        invalidate();
    }

    // ExoPlayer 2.14

    /**
     * ExoPlayer 2.14's TrackSelector contract: the selection above, given the manifest of the
     * window the period belongs to (null when the timeline doesn't hold the period).
     */
    @Override
    public com.google.android.exoplayer2.trackselection.TrackSelectorResult selectTracks(com.google.android.exoplayer2.RendererCapabilities[] renderers, com.google.android.exoplayer2.source.TrackGroupArray trackGroups, com.google.android.exoplayer2.source.MediaSource.MediaPeriodId mediaPeriodInfo, com.google.android.exoplayer2.Timeline timeline) {
        // The manifest is taken from the window that owns the period; a period missing from the
        // timeline passes null, so no manifest-based URLs or thumbnails are available.
        Object manifest = null;
        int periodIndex = timeline.getIndexOfPeriod(mediaPeriodInfo.periodUid);
        if (periodIndex != C.INDEX_UNSET) {
            int windowIndex = timeline.getPeriod(periodIndex, new com.google.android.exoplayer2.Timeline.Period()).windowIndex;
            manifest = timeline.getWindow(windowIndex, new com.google.android.exoplayer2.Timeline.Window()).manifest;
        }
        return selectTracks(renderers, trackGroups, mediaPeriodInfo, timeline, manifest);
    }

    /**
     * ExoPlayer's DefaultTrackSelector.getMaxVideoSizeInViewport (private there): the largest size a
     * video of the given size takes in the viewport, keeping its aspect ratio; the viewport is
     * turned to the video's orientation when orientationMayChange.
     */
    public static Point getMaxVideoSizeInViewport(boolean orientationMayChange, int viewportWidth, int viewportHeight, int videoWidth, int videoHeight) {
        // For example, a 1920x1080 video in a 1080x1920 portrait viewport has the viewport turned
        // to 1920x1080 first.
        if (orientationMayChange && ((videoWidth > videoHeight) != (viewportWidth > viewportHeight))) {
            int tempViewportWidth = viewportWidth;
            viewportWidth = viewportHeight;
            viewportHeight = tempViewportWidth;
        }
        // For example, 1440x1080 in 1920x1080 fails the test, because 1,555,200 is less than
        // 2,073,600, and gives a height-bound 1440x1080. A 16:9 video hits equality and gives a
        // width-bound 1920x1080.
        if (videoWidth * viewportHeight >= videoHeight * viewportWidth) {
            return new Point(viewportWidth, Util.ceilDivide(viewportWidth * videoHeight, videoWidth));
        } else {
            return new Point(Util.ceilDivide(viewportHeight * videoWidth, videoHeight), viewportHeight);
        }
    }

    /**
     * ExoPlayer 2.14's TrackSelectorResult is final: a SelectionResult holds one (result, what
     * selectTracks returns) and its selections, and its own isEquivalent, which ExoPlayer doesn't
     * call.
     */
    public abstract static class WrappedSelectorResult {
        public final com.google.android.exoplayer2.trackselection.TrackSelectorResult result;
        public final com.google.android.exoplayer2.trackselection.ExoTrackSelection[] selections;

        protected WrappedSelectorResult(com.google.android.exoplayer2.RendererConfiguration[] rendererConfigurations, com.google.android.exoplayer2.trackselection.TrackSelection[] selections, Object info) {
            // Each non-null element must be an ExoTrackSelection for the cast to succeed; null
            // entries stay null, meaning a disabled renderer.
            com.google.android.exoplayer2.trackselection.ExoTrackSelection[] exoSelections = new com.google.android.exoplayer2.trackselection.ExoTrackSelection[selections.length];
            for (int i = 0; i < selections.length; i++) {
                exoSelections[i] = (com.google.android.exoplayer2.trackselection.ExoTrackSelection) selections[i];
            }
            this.result = new com.google.android.exoplayer2.trackselection.TrackSelectorResult(rendererConfigurations, exoSelections, info);
            this.selections = result.selections;
        }

        public boolean isEquivalent(com.google.android.exoplayer2.trackselection.TrackSelectorResult other, int index) {
            return result.isEquivalent(other, index);
        }
    }

    /**
     * A DASH descriptor of a track's adaptation set, with the kind of list it came from (type: 1
     * essential, 2 supplemental, 3 accessibility; others for lists ExoPlayer 2.14 doesn't keep).
     */
    public static final class Metadata {
        /**
         * 1 essential, 2 supplemental, 3 accessibility; 0, 4, 5 and 6 come only from empty lists
         * here.
         */
        public final int type;
        public final String schemeIdUri;
        public final String value;
        public final String id;

        public Metadata(int type, String schemeIdUri, String value, String id) {
            this.type = type;
            this.schemeIdUri = schemeIdUri;
            this.value = value;
            this.id = id;
        }
    }

    /**
     * Metadata entry of a side-loaded text track's format: where the track is loaded from and its
     * label.
     */
    public static final class LicenseEntry implements com.google.android.exoplayer2.metadata.Metadata.Entry {
        /**
         * Reads url then label, the same order writeToParcel writes them; changing one order
         * without the other would swap the fields.
         */
        public static final android.os.Parcelable.Creator<LicenseEntry> CREATOR = new android.os.Parcelable.Creator<LicenseEntry>() {
            @Override
            public LicenseEntry createFromParcel(android.os.Parcel in) {
                return new LicenseEntry(in.readString(), in.readString());
            }

            @Override
            public LicenseEntry[] newArray(int size) {
                return new LicenseEntry[size];
            }
        };

        public final String url;
        public final String label;

        public LicenseEntry(String url, String label) {
            this.url = url;
            this.label = label;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeString(url);
            dest.writeString(label);
        }
    }
}
