/*
 * Holds the settings for one playback session, mostly as final public fields, and can be rebuilt
 * from a Bundle of INTENT_ keys, copied into a new Builder, compared, hashed and sent across a
 * Parcel. Data enters through Builder, either from a Bundle, where castOrDefault type-checks each
 * key and keeps the field's default when the key is absent, or from an existing PlayerConfig.
 * build then guesses the content type from the URL when none was given and hands the builder to
 * the private constructor, which copies the fields and turns off decoder fallbacks that clash with
 * requested codecs. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, while equals compares them one by one and hashCode folds them into one int.
 */
package app.player;

import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.branovex.android.PlayerSDK;

import drm.DrmConfiguration;
import analytics.AnalyticsMetadata;
import drm.DrmSchemes;
import ads.AdSchedule;
import ads.AdvertsData;
import cas.CasConfiguration;
import player.datasource.IntHashUtils;
import player.datasource.LongHashUtils;
import player.datasource.NetworkConfiguration;
import app.media.manifest.ChunkInfo;
import app.media.manifest.MediaAttachment;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.exoplayer2.audio.AudioAttributes;

import static bundles.BundleUtil.bundlesEqual;

/**
 * Four fields are non-final (analyticsData, audioAttributes, useStandaloneMediaClock, adSchedule)
 * and may be reassigned after construction; equals and hashCode read their current values, so
 * reassigning one changes how the config compares and hashes.
 */
public class PlayerConfig implements Parcelable {
  public final boolean enableAdSpeedUp;
  public final boolean enableDashEventCallback;
  /**
   * When built from a Bundle, INTENT_HEADER_PARAMS_BUNDLE entries are put first and
   * INTENT_CONTENT_PARAMETERS entries second, so the second overwrites any shared key;
   * segmentParams is filled the same way, with INTENT_SEGMENT_PARAMETERS second.
   */
  public final Bundle contentParams;
  public final Bundle segmentParams;
  /**
   * Filled like the two fields above, from INTENT_QUERY_PARAMS_BUNDLE first and then the content-
   * or segment-specific query bundle, whose values win on a shared key.
   */
  public final Bundle contentQueryParams;
  public final Bundle segmentQueryParams;
  public final boolean startPlaying;
  public final String url;
  public final long positionToPlay;
  public final long clippingStart;
  public final long clippingEnd;
  public final int subtitleTrackGroupIdx;
  public final int subtitleTrackIdx;
  public final int audioTrackGroupIdx;
  public final int audioTrackIdx;
  public final float audioVolume;
  public final boolean pauseOnHdmiDisconnected;
  public final int videoTrackGroupIdx;
  public final AbrConfiguration abrConfiguration;
  public final BufferConfiguration bufferConfiguration;
  public final boolean mergeVideoTracks;
  public final boolean everyFrameIsSyncFrame;
  public final boolean clipPeriods;
  public final boolean forceInStreamDrmInitData;
  public final int videoCodecFilter;
  /**
   * Read-only when built from a Builder and never null on that path. Pairs whose loggingSessionId
   * is "video" or "audio" turn off the matching decoder fallback in the constructor. The Parcel
   * constructor stores the list the Parcel returns, without the read-only wrapper.
   */
  public final List<ParcelableStringPair> preferredCodecInfos;
  public final Point videoSizeFilter;
  public final String downloadFolder;
  public final boolean tunnelingEnabled;
  public final boolean tunnelingWithoutAudioEnabled;
  public final int analyticsSessionType;
  public final String userId;
  public final String configurationId;
  public final String configurationUrl;
  public final boolean restoreSpeed;
  /**
   * Holds every attachment the Builder collected, not only subtitles: from a Bundle it lists
   * subtitle entries first, then sideloaded tracks, then at most one thumbnail attachment.
   */
  public final List<MediaAttachment> subtitleTracks;
  public final String preferredAudioLanguage;
  public final String preferredTextLanguage;
  /**
   * Compared, hashed and parcelled through its toString form, never through JSONObject identity.
   */
  public final JSONObject metadata;
  public final LiveConfiguration liveConfiguration;
  public final AdvertsData advertsData;
  public final VideoFilterConfiguration videoFilter;
  public final boolean live;
  public final boolean threeSixty;
  public final NetworkConfiguration networkConfiguration;
  public final TrickplayConfiguration trickplayConfiguration;
  public final boolean trickplayEnabled;
  public final DrmConfiguration drmConfiguration;
  public final CasConfiguration casConfiguration;
  public final boolean preserveSurface;
  public final boolean pushBlackScreenOnDispose;
  public final boolean enableLooping;
  public final boolean videoDecoderFallback;
  public final boolean audioDecoderFallback;
  public final boolean unsecureDecoderFallback;
  public AnalyticsMetadata analyticsData;
  public AudioAttributes audioAttributes;
  public final boolean useEth0;
  public boolean useStandaloneMediaClock;
  public AdSchedule adSchedule;
  /**
   * Starts as -1 in Builder. build replaces -1 with a type guessed from the URL unless url is
   * null, and the Bundle constructor rejects any value outside -1 to 4.
   */
  public final int contentType;

  /**
   * Parcel unmarshalling goes through the public Parcel constructor, so the field order there must
   * match writeToParcel exactly.
   */
  public static final Creator<PlayerConfig> CREATOR = new Creator<PlayerConfig>() {
    @Override
    public PlayerConfig createFromParcel(Parcel in) {
      return new PlayerConfig(in);
    }

    @Override
    public PlayerConfig[] newArray(final int size) {
      return new PlayerConfig[size];
    }
  };

  /**
   * Copies each Builder field as is, with three exceptions. The two lists become read-only and
   * become empty when null. The decoder fallback flags are settled last, after preferredCodecInfos
   * has been checked.
   */
  private PlayerConfig(final Builder builder) {
    positionToPlay = builder.positionToPlay;
    clippingStart = builder.clippingStart;
    clippingEnd = builder.clippingEnd;
    subtitleTrackGroupIdx = builder.subtitleTrackGroupIdx;
    subtitleTrackIdx = builder.subtitleTrackIdx;
    audioTrackGroupIdx = builder.audioTrackGroupIdx;
    audioTrackIdx = builder.audioTrackIdx;
    audioVolume = builder.audioVolume;
    pauseOnHdmiDisconnected = builder.pauseOnHdmiDisconnected;
    videoTrackGroupIdx = builder.videoTrackGroupIdx;
    abrConfiguration = builder.abrConfiguration;
    bufferConfiguration = builder.bufferConfiguration;
    mergeVideoTracks = builder.mergeVideoTracks;
    everyFrameIsSyncFrame = builder.everyFrameIsSyncFrame;
    clipPeriods = builder.clipPeriods;
    forceInStreamDrmInitData = builder.forceInStreamDrmInitData;
    videoCodecFilter = builder.videoCodecFilter;
    videoSizeFilter = builder.videoSizeFilter;
    final List<ParcelableStringPair> preferredCodecInfos = builder.preferredCodecInfos;
    // Collections.unmodifiableList wraps instead of copying, so this is a read-only view over the
    // builder's own list object.
    this.preferredCodecInfos = Collections.unmodifiableList(preferredCodecInfos == null ? new ArrayList<>() : preferredCodecInfos);
    downloadFolder = builder.downloadFolder;
    tunnelingEnabled = builder.tunnelingEnabled;
    tunnelingWithoutAudioEnabled = builder.tunnelingWithoutAudioEnabled;
    analyticsSessionType = builder.analyticsSessionType;
    userId = builder.userId;
    liveConfiguration = builder.liveConfiguration;
    trickplayConfiguration = builder.trickplayConfiguration;
    networkConfiguration = builder.networkConfiguration;
    trickplayEnabled = builder.trickplayEnabled;
    enableDashEventCallback = builder.enableDashEventCallback;
    advertsData = builder.advertsData;
    enableAdSpeedUp = builder.enableAdSpeedUp;
    restoreSpeed = builder.restoreSpeed;
    configurationUrl = builder.configurationUrl;
    configurationId = builder.configurationId;
    url = builder.url;
    contentType = builder.contentType;
    startPlaying = builder.startPlaying;
    live = builder.live;
    threeSixty = builder.threeSixty;
    preferredTextLanguage = builder.preferredTextLanguage;
    preferredAudioLanguage = builder.preferredAudioLanguage;
    final List<MediaAttachment> subtitleTracks = builder.attachments;
    // Same kind of read-only view, over builder.attachments; a null list becomes an empty one so
    // readers need no null check.
    this.subtitleTracks = Collections.unmodifiableList(subtitleTracks == null ? new ArrayList<>() : subtitleTracks);
    metadata = builder.metadata;
    contentParams = builder.contentParams;
    segmentParams = builder.segmentParams;
    contentQueryParams = builder.contentQueryParams;
    segmentQueryParams = builder.segmentQueryParams;
    drmConfiguration = builder.drmConfiguration;
    casConfiguration = builder.casConfiguration;
    preserveSurface = builder.preserveSurface;
    pushBlackScreenOnDispose = builder.pushBlackScreenOnDispose;
    useStandaloneMediaClock = builder.useStandaloneMediaClock;
    enableLooping = builder.enableLooping;
    analyticsData = builder.analyticsData;
    audioAttributes = builder.audioAttributes;
    adSchedule = builder.adSchedule;
    videoFilter = builder.videoFilter;
    useEth0 = builder.useEth0;
    // A requested codec for a track type turns off that type's fallback. The flags are written
    // back into the builder before they are copied, so a builder reused after build keeps that
    // fallback off. Example: one pair with loggingSessionId "video", with videoDecoderFallback
    // true, logs a warning and sets the builder flag false; the copy below then takes false, and
    // audioDecoderFallback is untouched.
    if (!this.preferredCodecInfos.isEmpty()) {
      for (ParcelableStringPair pair: this.preferredCodecInfos) {
        // Because of the else-if, one pair clears at most one flag, and a pair with any other
        // loggingSessionId changes nothing.
        if ("video".equals(pair.loggingSessionId) && builder.videoDecoderFallback) {
          Timber.tag("PlayerConfig").w("Disabling video decoder fallback since an explicit video decoder was requested");
          builder.videoDecoderFallback = false;
        } else if ("audio".equals(pair.loggingSessionId) && builder.audioDecoderFallback) {
          Timber.tag("PlayerConfig").w("Disabling audio decoder fallback since an explicit audio decoder was requested");
          builder.audioDecoderFallback = false;
        }
      }
    }
    // These three reads must come after the loop so they see any flag it cleared.
    videoDecoderFallback = builder.videoDecoderFallback;
    audioDecoderFallback = builder.audioDecoderFallback;
    unsecureDecoderFallback = builder.unsecureDecoderFallback;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Must match the whole name, ending in manifest(format=...). build only tries it on a lowercased
   * name that failed every suffix and prefix test.
   */
  public static final Pattern manifestFormatPattern = Pattern.compile(".*manifest\\(format=([a-zA-z0-9-]+)\\)");

  /**
   * PlayerConfig builder that ensures that only valid configurations are passed to the player.
   */
  public final static class Builder {
    /**
     * Field initializers run before either constructor body, so each default here is what
     * castOrDefault keeps when a Bundle key is missing. Defaults taken from PlayerSDK and
     * DrmSchemes statics are read when a Builder is created, so later changes to those statics do
     * not reach an existing builder.
     */
    public long positionToPlay = 0L;
    /**
     * -9223372036854775807 is one above Long.MIN_VALUE; both clipping bounds keep it unless the
     * caller sets them.
     */
    public long clippingStart = -9223372036854775807L;
    public long clippingEnd = -9223372036854775807L;
    public int subtitleTrackGroupIdx = -2;
    public int subtitleTrackIdx = -1;
    public int audioTrackGroupIdx = -2;
    public int audioTrackIdx = 0;
    public boolean pauseOnHdmiDisconnected = PlayerSDK.pauseOnHdmiDisconnected;
    public int videoTrackGroupIdx = -2;
    public int videoCodecFilter = 0;
    /**
     * These start from PlayerSDK but can still be cleared by the PlayerConfig constructor when a
     * matching preferred codec is listed.
     */
    public boolean videoDecoderFallback = PlayerSDK.videoDecoderFallback;
    public boolean audioDecoderFallback = PlayerSDK.audioDecoderFallback;
    public boolean unsecureDecoderFallback = PlayerSDK.unsecureDecoderFallback;
    /**
     * -1 leaves the format to be guessed in build.
     */
    public int contentType = -1;
    public int analyticsSessionType = 0;
    public float audioVolume = 1.0f;
    /**
     * The abr, drm and cas configurations start null. The buffer, live, network and trickplay ones
     * start from the DrmSchemes defaults, which are assigned by reference, not copied.
     */
    public AbrConfiguration abrConfiguration = null;
    public BufferConfiguration bufferConfiguration = DrmSchemes.defaultBufferConfiguration;
    public LiveConfiguration liveConfiguration = DrmSchemes.defaultLiveConfiguration;
    public NetworkConfiguration networkConfiguration = DrmSchemes.defaultNetworkConfiguration;
    public TrickplayConfiguration trickplayConfiguration = DrmSchemes.defaultTrickplayConfiguration;
    public boolean trickplayEnabled = false;
    public boolean enableDashEventCallback = false;
    public DrmConfiguration drmConfiguration = null;
    public CasConfiguration casConfiguration = null;
    public AdvertsData advertsData = null;
    public boolean enableAdSpeedUp = false;
    public boolean restoreSpeed = PlayerSDK.restoreSpeed;
    public Point videoSizeFilter = PlayerSDK.videoSizeFilter;
    /**
     * A null here becomes an empty read-only list in the built config.
     */
    public List<ParcelableStringPair> preferredCodecInfos = null;
    public String downloadFolder = null;
    public String userId = null;
    public String configurationUrl = null;
    public String configurationId = null;
    public String url = null;
    public String preferredTextLanguage = null;
    public String preferredAudioLanguage = null;
    public boolean mergeVideoTracks = PlayerSDK.mergeVideoTracks;
    public boolean everyFrameIsSyncFrame = false;
    public boolean clipPeriods = PlayerSDK.clipPeriods;
    public boolean forceInStreamDrmInitData = false;
    public boolean tunnelingEnabled = false;
    public boolean tunnelingWithoutAudioEnabled = false;
    public boolean startPlaying = true;
    public boolean live = false;
    public boolean threeSixty = false;
    public Bundle contentParams = null;
    public Bundle segmentParams = null;
    public Bundle contentQueryParams = null;
    public Bundle segmentQueryParams = null;
    /**
     * Becomes PlayerConfig.subtitleTracks; a null list is stored as an empty one.
     */
    public List<MediaAttachment> attachments = null;
    public JSONObject metadata = null;
    public boolean preserveSurface = false;
    public boolean pushBlackScreenOnDispose = false;
    public boolean useStandaloneMediaClock = false;
    public boolean enableLooping = false;
    public AnalyticsMetadata analyticsData = null;
    public AudioAttributes audioAttributes = DrmSchemes.defaultAudioAttributes;
    public AdSchedule adSchedule = null;
    public VideoFilterConfiguration videoFilter = PlayerSDK.videoFilter;
    public boolean useEth0 = true;

    /**
     * Constructs a new {@link PlayerConfig.Builder} from the given {@code config} value.
     *
     * @param config The {@link PlayerConfig} from which the builder should be created.
     */
    public Builder(final PlayerConfig config) {
      // Rejects null with a NullPointerException carrying this message before any field is
      // touched.
      Objects.requireNonNull(config, "Null PlayerConfig not permitted!");
      this.positionToPlay = config.positionToPlay;
      this.clippingStart = config.clippingStart;
      this.clippingEnd = config.clippingEnd;
      this.subtitleTrackGroupIdx = config.subtitleTrackGroupIdx;
      this.subtitleTrackIdx = config.subtitleTrackIdx;
      this.audioTrackGroupIdx = config.audioTrackGroupIdx;
      this.audioTrackIdx = config.audioTrackIdx;
      this.audioVolume = config.audioVolume;
      this.pauseOnHdmiDisconnected = config.pauseOnHdmiDisconnected;
      this.videoTrackGroupIdx = config.videoTrackGroupIdx;
      this.abrConfiguration = config.abrConfiguration;
      this.bufferConfiguration = config.bufferConfiguration;
      this.mergeVideoTracks = config.mergeVideoTracks;
      this.everyFrameIsSyncFrame = config.everyFrameIsSyncFrame;
      this.clipPeriods = config.clipPeriods;
      this.forceInStreamDrmInitData = config.forceInStreamDrmInitData;
      this.videoCodecFilter = config.videoCodecFilter;
      // Copied into a fresh ArrayList so the builder can add to it, since the config's own list is
      // a read-only view.
      this.preferredCodecInfos = new ArrayList<>(config.preferredCodecInfos);
      this.videoSizeFilter = config.videoSizeFilter;
      this.downloadFolder = config.downloadFolder;
      this.tunnelingEnabled = config.tunnelingEnabled;
      this.tunnelingWithoutAudioEnabled = config.tunnelingWithoutAudioEnabled;
      this.analyticsSessionType = config.analyticsSessionType;
      this.userId = config.userId;
      this.liveConfiguration = config.liveConfiguration;
      this.networkConfiguration = config.networkConfiguration;
      this.trickplayConfiguration = config.trickplayConfiguration;
      this.trickplayEnabled = config.trickplayEnabled;
      this.enableDashEventCallback = config.enableDashEventCallback;
      this.advertsData = config.advertsData;
      this.enableAdSpeedUp = config.enableAdSpeedUp;
      this.restoreSpeed = config.restoreSpeed;
      this.configurationUrl = config.configurationUrl;
      this.configurationId = config.configurationId;
      this.url = config.url;
      this.contentType = config.contentType;
      this.startPlaying = config.startPlaying;
      this.live = config.live;
      this.threeSixty = config.threeSixty;
      this.preferredTextLanguage = config.preferredTextLanguage;
      this.preferredAudioLanguage = config.preferredAudioLanguage;
      // Unlike preferredCodecInfos, attachments takes the config's list itself. When that config
      // came from a Builder the list is read-only, so assign a new list to this field instead of
      // adding to it.
      this.attachments = config.subtitleTracks;
      this.metadata = config.metadata;
      this.contentParams = config.contentParams;
      this.segmentParams = config.segmentParams;
      this.contentQueryParams = config.contentQueryParams;
      this.segmentQueryParams = config.segmentQueryParams;
      this.drmConfiguration = config.drmConfiguration;
      this.casConfiguration = config.casConfiguration;
      this.preserveSurface = config.preserveSurface;
      this.pushBlackScreenOnDispose = config.pushBlackScreenOnDispose;
      this.useStandaloneMediaClock = config.useStandaloneMediaClock;
      this.enableLooping = config.enableLooping;
      this.analyticsData = config.analyticsData;
      this.audioAttributes = config.audioAttributes;
      this.adSchedule = config.adSchedule;
      this.videoFilter = config.videoFilter;
      this.useEth0 = config.useEth0;
      // The fallback flags are copied as the earlier build left them, so a fallback that build
      // turned off stays off in the new builder.
      this.videoDecoderFallback = config.videoDecoderFallback;
      this.audioDecoderFallback = config.audioDecoderFallback;
      this.unsecureDecoderFallback = config.unsecureDecoderFallback;
    }

    /**
     * Constructs a new {@link PlayerConfig.Builder} from {@code params} {@link Bundle}.
     *
     * @param params The parameters bundle containing player configuration details.
     */
    @SuppressWarnings("unchecked")
    public Builder(final Bundle params) {
      // Every field read below goes through castOrDefault, with the field's initializer value as
      // default. A missing key keeps the default, while a key holding the wrong type throws
      // IllegalArgumentException at once.
      final Bundle extras = Objects.requireNonNull(params, "Null Bundle not permitted!");
      // The URL is only read into a local here; it is assigned to the field further down, after
      // the empty-string check.
      final String url = (String) castOrDefault(extras.get("INTENT_URL"), String.class, this.url, "Expected a String for the value of INTENT_URL");
      this.advertsData = (AdvertsData) castOrDefault(extras.get("INTENT_ADVERTS_DATA"), AdvertsData.class, this.advertsData, "Expected a Bundle for the value of INTENT_ADVERTS_DATA");
      this.enableAdSpeedUp = (Boolean) castOrDefault(extras.get("INTENT_ENABLE_AD_SPEED_UP"), Boolean.class, this.enableAdSpeedUp, "Expected a Boolean for the value of INTENT_ENABLE_AD_SPEED_UP");
      this.restoreSpeed = (Boolean) castOrDefault(extras.get("INTENT_RESTORE_SPEED"), Boolean.class, this.restoreSpeed, "Expected a Boolean for the value of INTENT_RESTORE_SPEED");
      // A missing URL is allowed only when advertsData is present; otherwise requireNonNull throws
      // a NullPointerException with this message. advertsData must be read before this check, or
      // every URL-less Bundle would be rejected.
      if (url == null) {
        Objects.requireNonNull(this.advertsData, "No URL specified. Use SdkConsts.INTENT_URL to inject the playback URL");
        Timber.tag("PlayerConfig").w("URL is null, assuming ads request to provide one");
      }
      this.startPlaying = (Boolean) castOrDefault(extras.get("INTENT_START_PLAYING"), Boolean.class, this.startPlaying, "Expected a Boolean for the value of INTENT_START_PLAYING");
      this.drmConfiguration = (DrmConfiguration) castOrDefault(extras.get("INTENT_DRM_CONFIGURATION"), DrmConfiguration.class, this.drmConfiguration, "Expected a DrmConfiguration for the value of INTENT_DRM_CONFIGURATION");
      this.casConfiguration = (CasConfiguration) castOrDefault(extras.get("INTENT_CAS_CONFIGURATION"), CasConfiguration.class, this.casConfiguration, "Expected a CasConfiguration for the value of INTENT_CAS_CONFIGURATION");
      // Long.class must match the stored type: an Integer stored with putInt is not assignable to
      // Long, so castOrDefault throws instead of widening it.
      this.positionToPlay = (Long) castOrDefault(extras.get("INTENT_POSITION_TO_PLAY"), Long.class, this.positionToPlay, "Expected a Long for the value of INTENT_POSITION_TO_PLAY");
      this.clippingStart = (Long) castOrDefault(extras.get("INTENT_CLIPPING_START"), Long.class, this.clippingStart, "Expected a Long for the value of INTENT_CLIPPING_START");
      this.clippingEnd = (Long) castOrDefault(extras.get("INTENT_CLIPPING_END"), Long.class, this.clippingEnd, "Expected a Long for the value of INTENT_CLIPPING_END");
      this.audioTrackGroupIdx = (Integer) castOrDefault(extras.get("INTENT_AUDIO_TRACK_GROUP_IDX"), Integer.class, this.audioTrackGroupIdx, "Expected a int for the value of INTENT_AUDIO_TRACK_GROUP_IDX");
      this.audioTrackIdx = (Integer) castOrDefault(extras.get("INTENT_AUDIO_TRACK_IDX"), Integer.class, this.audioTrackIdx, "Expected a int for the value of INTENT_AUDIO_TRACK_IDX");
      this.subtitleTrackGroupIdx = (Integer) castOrDefault(extras.get("INTENT_SUBTITLE_TRACK_GROUP_IDX"), Integer.class, this.subtitleTrackGroupIdx, "Expected a int for the value of INTENT_SUBTITLE_TRACK_GROUP_IDX");
      this.subtitleTrackIdx = (Integer) castOrDefault(extras.get("INTENT_SUBTITLE_TRACK_IDX"), Integer.class, this.subtitleTrackIdx, "Expected a int for the value of INTENT_SUBTITLE_TRACK_IDX");
      // Same rule for Float: a Double stored with putDouble is rejected rather than narrowed.
      this.audioVolume = (Float) castOrDefault(extras.get("INTENT_AUDIO_VOLUME"), Float.class, this.audioVolume, "Expected a float for the value of INTENT_AUDIO_VOLUME");
      this.pauseOnHdmiDisconnected = (Boolean) castOrDefault(extras.get("INTENT_PAUSE_ON_HDMI_DISCONNECTED"), Boolean.class, this.pauseOnHdmiDisconnected, "Expected a boolean for the value of INTENT_PAUSE_ON_HDMI_DISCONNECTED");
      this.videoTrackGroupIdx = (Integer) castOrDefault(extras.get("INTENT_VIDEO_TRACK_GROUP_IDX"), Integer.class, this.videoTrackGroupIdx, "Expected a int for the value of INTENT_VIDEO_TRACK_GROUP_IDX");
      this.abrConfiguration = (AbrConfiguration) castOrDefault(extras.get("INTENT_ABR_CONFIGURATION"), AbrConfiguration.class, this.abrConfiguration, "Expected an AbrConfiguration for the value of INTENT_ABR_CONFIGURATION");
      this.mergeVideoTracks = (Boolean) castOrDefault(extras.get("INTENT_MERGE_VIDEO_TRACKS"), Boolean.class, this.mergeVideoTracks, "Expected a boolean for the value of INTENT_MERGE_VIDEO_TRACKS");
      this.everyFrameIsSyncFrame = (Boolean) castOrDefault(extras.get("INTENT_ENABLE_WORKAROUND_EVERY_VIDEO_FRAME_IS_SYNC_FRAME"), Boolean.class, this.everyFrameIsSyncFrame, "Expected a boolean for the value of INTENT_ENABLE_WORKAROUND_EVERY_VIDEO_FRAME_IS_SYNC_FRAME");
      this.clipPeriods = (Boolean) castOrDefault(extras.get("INTENT_CLIP_PERIODS"), Boolean.class, this.clipPeriods, "Expected a boolean for the value of INTENT_CLIP_PERIODS");
      this.forceInStreamDrmInitData = (Boolean) castOrDefault(extras.get("INTENT_FORCE_IN_STREAM_DRM_INIT_DATA"), Boolean.class, this.forceInStreamDrmInitData, "Expected a boolean for the value of INTENT_FORCE_IN_STREAM_DRM_INIT_DATA");
      this.videoCodecFilter = (Integer) castOrDefault(extras.get("INTENT_VIDEO_CODEC_FILTER"), Integer.class, this.videoCodecFilter, "Expected a int for the value of INTENT_VIDEO_CODEC_FILTER");
      // Only the container type is checked here, not the element type. An element that is not a
      // ParcelableStringPair passes this line and fails only when the PlayerConfig constructor
      // iterates the pairs.
      final ArrayList<ParcelableStringPair> infos = (ArrayList<ParcelableStringPair>) castOrDefault(extras.get("INTENT_PREFERRED_CODEC_INFOS"), ArrayList.class, new ArrayList<>(), "Expected an ArrayList of MediaCodecInfo for the value of INTENT_PREFERRED_CODEC_INFOS");
      this.preferredCodecInfos = infos;
      this.videoSizeFilter = (Point) castOrDefault(extras.get("INTENT_VIDEO_SIZE_FILTER"), Point.class, this.videoSizeFilter, "Expected a Point for the value of INTENT_VIDEO_SIZE_FILTER");

      this.tunnelingEnabled = (Boolean) castOrDefault(extras.get("INTENT_TUNNELING_ENABLED"), Boolean.class, this.tunnelingEnabled, "Expected a boolean for the value of INTENT_TUNNELING_ENABLED");
      this.tunnelingWithoutAudioEnabled = (Boolean) castOrDefault(extras.get("INTENT_TUNNELING_WITHOUT_AUDIO_ENABLED"), Boolean.class, this.tunnelingWithoutAudioEnabled, "Expected a boolean for the value of INTENT_TUNNELING_WITHOUT_AUDIO_ENABLED");

      // The value is stored before the switch checks it, but an out-of-range value throws
      // IllegalArgumentException, so the builder is never returned. -1 through 4 pass; 5, for
      // example, throws with the message below, while -1 leaves the choice to build.
      final int contentTypeInt = (Integer) castOrDefault(extras.get("INTENT_CONTENT_TYPE"), Integer.class, this.contentType, "Expected a int for the value of INTENT_CONTENT_TYPE");
      this.contentType = contentTypeInt;
      switch (contentTypeInt) {
        case -1:
        case 0:
        case 2:
        case 3:
        case 1:
        case 4:
          break;
        default:
          throw new IllegalArgumentException("Unknown content type: '" + contentTypeInt + "'. Please use one of SdkConsts.CONTENT_TYPE_UNKNOWN, SdkConsts.CONTENT_TYPE_DASH, SdkConsts.CONTENT_TYPE_HLS, SdkConsts.CONTENT_TYPE_SMOOTHSTREAMING, or SdkConsts.CONTENT_TYPE_MP4");
      }
      this.preferredAudioLanguage = (String) castOrDefault(extras.get("INTENT_PREFERRED_AUDIO_LANGUAGE"), String.class, this.preferredAudioLanguage, "Expected a String for the value of INTENT_PREFERRED_AUDIO_LANGUAGE");
      this.preferredTextLanguage = (String) castOrDefault(extras.get("INTENT_PREFERRED_TEXT_LANGUAGE"), String.class, this.preferredTextLanguage, "Expected a String for the value of INTENT_PREFERRED_TEXT_LANGUAGE");
      this.bufferConfiguration = (BufferConfiguration) castOrDefault(extras.get("INTENT_BUFFER_CONFIGURATION"), BufferConfiguration.class, bufferConfiguration, "Expected a BufferConfiguration for the value of INTENT_BUFFER_CONFIGURATION");
      this.userId = (String) castOrDefault(extras.get("INTENT_USER_ID"), String.class, this.userId, "Expected a String for the value of INTENT_USER_ID");
      this.liveConfiguration = (LiveConfiguration) castOrDefault(extras.get("INTENT_LIVE_CONFIGURATION"), LiveConfiguration.class, liveConfiguration, "Expected a LiveConfiguration for the value of INTENT_LIVE_CONFIGURATION");
      this.networkConfiguration = (NetworkConfiguration) castOrDefault(extras.get("INTENT_NETWORK_CONFIGURATION"), NetworkConfiguration.class, networkConfiguration, "Expected a NetworkConfiguration for the value of INTENT_NETWORK_CONFIGURATION");
      this.trickplayConfiguration = (TrickplayConfiguration) castOrDefault(extras.get("INTENT_TRICKPLAY_CONFIGURATION"), TrickplayConfiguration.class, this.trickplayConfiguration, "Expected a TrickplayConfiguration for the value of INTENT_TRICKPLAY_CONFIGURATION");
      this.trickplayEnabled = (Boolean) castOrDefault(extras.get("INTENT_TRICKPLAY_ENABLED"), Boolean.class, this.trickplayEnabled, "Expected a boolean for the value of INTENT_TRICKPLAY_ENABLED");
      this.enableDashEventCallback = (Boolean) castOrDefault(extras.get("INTENT_ENABLE_DASH_EVENT_CALLBACK"), Boolean.class, this.enableDashEventCallback, "Expected a boolean for the value of INTENT_ENABLE_DASH_EVENT_CALLBACK");
      this.downloadFolder = (String) castOrDefault(extras.get("INTENT_DOWNLOAD_FOLDER"), String.class, this.downloadFolder, "Expected a String for the value of INTENT_DOWNLOAD_FOLDER");
      this.analyticsSessionType = (Integer) castOrDefault(extras.get("INTENT_ANALYTICS_SESSION_TYPE"), Integer.class, this.analyticsSessionType, "Expected a int for the value of INTENT_ANALYTICS_SESSION_TYPE");
      this.configurationUrl = (String) castOrDefault(extras.get("INTENT_CONFIGURATION_URL"), String.class, this.configurationUrl, "Expected a String for the value of INTENT_CONFIGURATION_URL");
      this.configurationId = (String) castOrDefault(extras.get("INTENT_CONFIGURATION_ID"), String.class, this.configurationId, "Expected a String for the value of INTENT_CONFIGURATION_ID");
      // Three cases: a non-empty URL is stored, an empty one throws NullPointerException, and a
      // missing one leaves url null, which the advertsData check above already allowed.
      if (url != null && !url.isEmpty()) {
        this.url = url;
      } else if (url != null) {
        throw new NullPointerException("Content url cannot be null or empty.");
      }
      this.live = (Boolean) castOrDefault(extras.get("INTENT_LIVE"), Boolean.class, this.live, "Expected a boolean for the value of INTENT_LIVE");
      this.threeSixty = (Boolean) castOrDefault(extras.get("INTENT_THREESIXTY"), Boolean.class, this.threeSixty, "Expected a boolean for the value of INTENT_THREESIXTY");
      this.preserveSurface = (Boolean) castOrDefault(extras.get("INTENT_PRESERVE_PLAYER_VIEW_SURFACE"), Boolean.class, this.preserveSurface, "Expected a boolean for the value of INTENT_PRESERVE_PLAYER_VIEW_SURFACE");
      this.pushBlackScreenOnDispose = (Boolean) castOrDefault(extras.get("INTENT_PUSH_BLACK_SCREEN_ON_DISPOSE"), Boolean.class, this.pushBlackScreenOnDispose, "Expected a boolean for the value of INTENT_PUSH_BLACK_SCREEN_ON_DISPOSE");
      this.useStandaloneMediaClock = (Boolean) castOrDefault(extras.get("INTENT_USE_STANDALONE_MEDIA_CLOCK"), Boolean.class, this.useStandaloneMediaClock, "Expected a boolean for the value of INTENT_USE_STANDALONE_MEDIA_CLOCK");
      this.enableLooping = (Boolean) castOrDefault(extras.get("INTENT_ENABLE_LOOPING"), Boolean.class, this.enableLooping, "Expected a boolean for the value of INTENT_ENABLE_LOOPING");
      this.useEth0 = (Boolean) castOrDefault(extras.get("INTENT_USE_ETH0"), Boolean.class, this.useEth0, "Expected a boolean for the value of INTENT_USE_ETH0");
      this.videoDecoderFallback = (Boolean) castOrDefault(extras.get("INTENT_VIDEO_DECODER_FALLBACK"), Boolean.class, this.videoDecoderFallback, "Expected a boolean for the value of INTENT_VIDEO_DECODER_FALLBACK");
      this.audioDecoderFallback = (Boolean) castOrDefault(extras.get("INTENT_AUDIO_DECODER_FALLBACK"), Boolean.class, this.audioDecoderFallback, "Expected a boolean for the value of INTENT_AUDIO_DECODER_FALLBACK");
      this.unsecureDecoderFallback = (Boolean) castOrDefault(extras.get("INTENT_UNSECURE_DECODER_FALLBACK"), Boolean.class, this.unsecureDecoderFallback, "Expected a boolean for the value of INTENT_UNSECURE_DECODER_FALLBACK");
      // Gathers all attachment kinds into one raw list, which is copied into attachments at the
      // end.
      final ArrayList attachments = new ArrayList();
      //noinspection unchecked
      final Collection<Bundle> subtitleBundles = (Collection<Bundle>) castOrDefault(extras.get("INTENT_SUBTITLE_BUNDLE_ARRAYLIST"), ArrayList.class, Collections.EMPTY_LIST, "Expected an ArrayList of Bundle for the value of INTENT_SUBTITLE_BUNDLE_ARRAYLIST");
      // Each subtitle bundle needs a URL and a MIME type, while language and name may be missing
      // and stay null. The -1L and 0 arguments fill the same three long slots and one int slot
      // that the thumbnail branch fills from ChunkInfo.
      for (Bundle bundle: subtitleBundles) {
        final String subtitleUrl = (String) castOrDefault(bundle.get("INTENT_SUBTITLE_URL"), String.class, null, "Expected a String for the value of INTENT_SUBTITLE_URL");
        final String subtitleMimeType = (String) castOrDefault(bundle.get("INTENT_SUBTITLE_MIME_TYPE"), String.class, null, "Expected a String for the value of INTENT_SUBTITLE_MIME_TYPE");
        final String subtitleLanguageCode = (String) castOrDefault(bundle.get("INTENT_SUBTITLE_LANGUAGE"), String.class, null, "Expected a String for the value of INTENT_SUBTITLE_LANGUAGE");
        final String subtitleName = (String) castOrDefault(bundle.get("INTENT_SUBTITLE_NAME"), String.class, null, "Expected a String for the value of INTENT_SUBTITLE_NAME");
        // These checks run after all four reads, so a wrong type in any key throws
        // IllegalArgumentException before a missing URL or MIME type throws NullPointerException.
        Objects.requireNonNull(subtitleUrl, "null subtitle URL not permitted!");
        Objects.requireNonNull(subtitleMimeType, "null subtitle mime type not permitted!");
        final MediaAttachment attachment =
            new MediaAttachment(MediaAttachment.Kind.SUBTITLE,
                subtitleUrl,
                subtitleMimeType,
                -1L,
                -1L,
                -1L,
                0,
                subtitleLanguageCode,
                subtitleName,
                null);
        attachments.add(attachment);
      }
      //noinspection unchecked
      final List<MediaAttachment> sideloadedTracksArrayList = (List<MediaAttachment>) castOrDefault(extras.get("INTENT_SIDELOADED_TRACKS_ARRAYLIST"), ArrayList.class, null, "Expected an ArrayList of SideloadedTrack for the value of INTENT_SIDELOADED_TRACKS_ARRAYLIST");
      // Sideloaded tracks are appended after the subtitle entries, and that order carries into the
      // final list.
      if (sideloadedTracksArrayList != null) {
        attachments.addAll(sideloadedTracksArrayList);
      }
      // At most one thumbnail attachment is added, and it comes last. Its frameCount, width and
      // height fill the slots that subtitle entries set to -1, and its name is used as the URI
      // with no MIME type.
      final ChunkInfo chunkInfo = (ChunkInfo) castOrDefault(extras.get("com.branovex.thumbnail.data"), ChunkInfo.class, null, "Expected a ThumbnailDataTrack for the value of SdkConsts.INTENT_THUMBNAILS_DATA");
      if (chunkInfo != null) {
        final long width = chunkInfo.width;
        final long height = chunkInfo.height;
        final String uri = chunkInfo.name;
        final long tile = chunkInfo.frameCount;
        final MediaAttachment attachment =
            new MediaAttachment(MediaAttachment.Kind.THUMBNAIL,
                uri,
                null,
                tile,
                width,
                height,
                0,
                null,
                null,
                null);
        attachments.add(attachment);
      }
      // Copied into a typed ArrayList, so attachments is never null after this constructor, even
      // with no subtitle, sideloaded or thumbnail input.
      this.attachments = new ArrayList<>(attachments);
      // Metadata arrives as a JSON string. Text that is not a JSON object throws
      // IllegalArgumentException, while a missing key leaves metadata null.
      final String jsonString = (String) castOrDefault(extras.get("INTENT_METADATA"), String.class, null, "Expected a stringified JSON for the value of INTENT_METADATA");
      if (jsonString != null) {
        try {
          this.metadata = new JSONObject(jsonString);
        } catch (final JSONException e) {
          throw new IllegalArgumentException("Invalid JSON Object for key INTENT_CONFIGURATION_URL: " + jsonString);
        }
      }
      // Four fresh Bundles are created, so the config never holds the caller's Bundle objects
      // themselves. Shared header and query bundles go in first and the specific bundles second,
      // so a key in both ends with the specific value. Example: header X=1 and content parameter
      // X=2 give contentParams X=2 and segmentParams X=1.
      this.contentParams = new Bundle();
      this.segmentParams = new Bundle();
      this.contentQueryParams = new Bundle();
      this.segmentQueryParams = new Bundle();
      // Bundle.EMPTY stands in for a missing key; it is only read through putAll, never written
      // to.
      final Bundle queryParams = (Bundle) castOrDefault(extras.get("INTENT_QUERY_PARAMS_BUNDLE"), Bundle.class, Bundle.EMPTY, "Expected a Bundle for the value of INTENT_QUERY_PARAMS_BUNDLE");
      final Bundle headerParams = (Bundle) castOrDefault(extras.get("INTENT_HEADER_PARAMS_BUNDLE"), Bundle.class, Bundle.EMPTY, "Expected a Bundle for the value of INTENT_HEADER_PARAMS_BUNDLE");
      this.contentParams.putAll(headerParams);
      this.segmentParams.putAll(headerParams);

      this.contentQueryParams.putAll(queryParams);
      this.segmentQueryParams.putAll(queryParams);

      this.contentParams.putAll((Bundle) castOrDefault(extras.get("INTENT_CONTENT_PARAMETERS"), Bundle.class, Bundle.EMPTY, "Expected a Bundle for the value of INTENT_CONTENT_PARAMETERS"));
      this.segmentParams.putAll((Bundle) castOrDefault(extras.get("INTENT_SEGMENT_PARAMETERS"), Bundle.class, Bundle.EMPTY, "Expected a Bundle for the value of INTENT_SEGMENT_PARAMETERS"));

      this.contentQueryParams.putAll((Bundle) castOrDefault(extras.get("INTENT_CONTENT_QUERY_PARAMETERS"), Bundle.class, Bundle.EMPTY, "Expected a Bundle for the value of INTENT_CONTENT_QUERY_PARAMETERS"));
      this.segmentQueryParams.putAll((Bundle) castOrDefault(extras.get("INTENT_SEGMENT_QUERY_PARAMETERS"), Bundle.class, Bundle.EMPTY, "Expected a Bundle for the value of INTENT_SEGMENT_QUERY_PARAMETERS"));
      this.analyticsData = (AnalyticsMetadata) castOrDefault(extras.get("INTENT_ANALYTICS_DATA"), AnalyticsMetadata.class, null, "Expected a AnalyticsMetaData for the value of SdkConsts.INTENT_ANALYTICS_DATA");
      this.audioAttributes = (AudioAttributes) castOrDefault(extras.get("INTENT_AUDIO_ATTRIBUTES"), AudioAttributes.class, this.audioAttributes, "Expected a AudioAttributes for the value of SdkConsts.INTENT_AUDIO_ATTRIBUTES");
      this.adSchedule = (AdSchedule) castOrDefault(extras.get("INTENT_AD_SCHEDULE"), AdSchedule.class, this.adSchedule, "Expected a AdSchedule for the value of SdkConsts.INTENT_AD_SCHEDULE");
      this.videoFilter = (VideoFilterConfiguration) castOrDefault(extras.get("INTENT_VIDEO_FILTER"), VideoFilterConfiguration.class, this.videoFilter, "Expected a VideoFilterConfiguration for the value of SdkConsts.INTENT_VIDEO_FILTER");
    }

    /**
     * Without an explicit content type and with a url set, guesses a type, then passes this
     * builder to the PlayerConfig constructor, which may clear fallback flags on it. With a null
     * url the type stays -1 and no error is raised.
     */
    public PlayerConfig build() {
      // Without an explicit content type, guess it from the last path segment of the URL
      if (contentType == -1) {
        // name starts as the full URL and is narrowed to its last path segment when one exists.
        String name = url;
        if (name != null) {
          Objects.requireNonNull(name, "NULL url not permitted!");
          final String lastPathSegment = Uri.parse(name).getLastPathSegment();
          if (lastPathSegment != null) {
            name = lastPathSegment;
          } else {
            Timber.tag("PlayerConfig").w("Unable to extract last path segment from " + name);
          }
          // Locale.ROOT keeps the lowercasing independent of the device locale.
          final String lowerName = name.toLowerCase(java.util.Locale.ROOT);
          int guessedType;
          // The suffix tests run in this order and the first match wins: m3u8 gives 1, mpd gives
          // 0, manifest gives 2, and the listed file extensions give 3. Example: the segment
          // "Manifest" lowercases to "manifest" and yields 2.
          if (lowerName.endsWith("m3u8")) {
            guessedType = 1;
          } else if (lowerName.endsWith("mpd")) {
            guessedType = 0;
          } else if (lowerName.endsWith("manifest")) {
            guessedType = 2;
          } else if (lowerName.endsWith(".mp4") || lowerName.endsWith(".mp3") || lowerName.endsWith(".ismv")
              || lowerName.endsWith(".aac") || lowerName.endsWith(".piff") || lowerName.endsWith(".webm")) {
            guessedType = 3;
          } else if (lowerName.startsWith("rtp") || lowerName.startsWith("udp")) {
            guessedType = 4;
          } else {
            // Last resort: a name shaped like manifest(format=X) is searched for mpd or m3u8, and
            // any other format leaves -1. Example: the segment "manifest(format=m3u8-x)" yields 1.
            guessedType = -1;
            final Matcher matcher = manifestFormatPattern.matcher(lowerName);
            if (matcher.matches()) {
              // Because matches() must cover the whole input, group 0 is the entire lowercased
              // name.
              final String match = matcher.group(0);
              if (match.contains("mpd")) {
                guessedType = 0;
              } else if (match.contains("m3u8")) {
                guessedType = 1;
              }
            }
            if (guessedType == -1) {
              Timber.tag("PlayerConfig").w("Unable to guess format for URL: " + lowerName
                  + ". Please specify the content type explicitly.");
            }
          }
          // contentType is assigned before the check, but on -1 the exception below aborts build,
          // so no config is ever made from a failed guess.
          contentType = guessedType;
          if (guessedType == -1) {
            throw new IllegalArgumentException(new StringBuilder("Unable to determine the content format from '")
                .append(url).append("'. Please specify the format explicitly").toString());
          }
        }
      }
      // Reached only with an explicit or guessed type, or with a null url and type -1.
      return new PlayerConfig(this);
    }

    /**
     * Returns {@code value} if it is an instance of {@code type}, {@code defaultValue} if it is
     * {@code null}, and throws an {@link IllegalArgumentException} with {@code message} otherwise.
     */
    public static Object castOrDefault(Object value, Class<?> type, Object defaultValue, String message) {
      // A default is returned as is. Callers that unbox the result, such as the Boolean and
      // Integer casts, rely on the field default being non-null.
      if (value == null) {
        return defaultValue;
      }
      // isAssignableFrom on the runtime class accepts the type itself or any subclass or
      // implementing class; a null value never reaches this test because the default was already
      // returned.
      if (!type.isAssignableFrom(value.getClass())) {
        throw new IllegalArgumentException(message);
      }
      return value;
    }
  }

  /**
   * Bundles contribute only their key sets and metadata only its string form, so configs whose
   * bundles differ only in values share a hash.
   */
  @Override
  public int hashCode() {
    // Each combine call adds the value's hash and multiplies by 31
    int result = 0;
    result = LongHashUtils.combine(positionToPlay, result, 31);
    result = LongHashUtils.combine(clippingStart, result, 31);
    result = LongHashUtils.combine(clippingEnd, result, 31);
    result = IntHashUtils.combine(subtitleTrackGroupIdx, result, 31);
    result = IntHashUtils.combine(subtitleTrackIdx, result, 31);
    result = IntHashUtils.combine(audioTrackGroupIdx, result, 31);
    result = IntHashUtils.combine(audioTrackIdx, result, 31);
    // Float.hashCode is the float's bit pattern, so the default 1.0f adds 1065353216 before the
    // multiply. int arithmetic wraps on overflow without error.
    result = (Float.valueOf(audioVolume).hashCode() + result) * 31;
    // Boolean fields use 31 * result plus 1 or 0; for example, a result of 2 becomes 63 when the
    // flag is true and 62 when it is false.
    result = 31 * result + (pauseOnHdmiDisconnected ? 1 : 0);
    result = IntHashUtils.combine(videoTrackGroupIdx, result, 31);
    // A nullable object adds its hashCode, or 0 when null, and then multiplies by 31.
    result = (result + (abrConfiguration != null ? abrConfiguration.hashCode() : 0)) * 31;
    result = (result + (bufferConfiguration != null ? bufferConfiguration.hashCode() : 0)) * 31;
    result = 31 * result + (mergeVideoTracks ? 1 : 0);
    result = 31 * result + (everyFrameIsSyncFrame ? 1 : 0);
    result = 31 * result + (clipPeriods ? 1 : 0);
    result = 31 * result + (forceInStreamDrmInitData ? 1 : 0);
    result = IntHashUtils.combine(videoCodecFilter, result, 31);
    result = (result + (videoSizeFilter != null ? videoSizeFilter.hashCode() : 0)) * 31;
    result = (result + (preferredCodecInfos != null ? preferredCodecInfos.hashCode() : 0)) * 31;
    result = (result + (downloadFolder != null ? downloadFolder.hashCode() : 0)) * 31;
    result = 31 * result + (tunnelingEnabled ? 1 : 0);
    result = 31 * result + (tunnelingWithoutAudioEnabled ? 1 : 0);
    result = IntHashUtils.combine(analyticsSessionType, result, 31);
    result = (result + (userId != null ? userId.hashCode() : 0)) * 31;
    result = (result + (liveConfiguration != null ? liveConfiguration.hashCode() : 0)) * 31;
    result = (result + (networkConfiguration != null ? networkConfiguration.hashCode() : 0)) * 31;
    result = (result + (trickplayConfiguration != null ? trickplayConfiguration.hashCode() : 0)) * 31;
    result = 31 * result + (trickplayEnabled ? 1 : 0);
    result = 31 * result + (enableDashEventCallback ? 1 : 0);
    result = (result + (advertsData != null ? advertsData.hashCode() : 0)) * 31;
    result = 31 * result + (enableAdSpeedUp ? 1 : 0);
    result = 31 * result + (restoreSpeed ? 1 : 0);
    result = (result + (configurationUrl != null ? configurationUrl.hashCode() : 0)) * 31;
    result = (result + (configurationId != null ? configurationId.hashCode() : 0)) * 31;
    result = (result + (url != null ? url.hashCode() : 0)) * 31;
    result = IntHashUtils.combine(contentType, result, 31);
    result = 31 * result + (startPlaying ? 1 : 0);
    result = 31 * result + (live ? 1 : 0);
    result = 31 * result + (threeSixty ? 1 : 0);
    result = (result + (preferredTextLanguage != null ? preferredTextLanguage.hashCode() : 0)) * 31;
    result = (result + (preferredAudioLanguage != null ? preferredAudioLanguage.hashCode() : 0)) * 31;
    result = (result + (subtitleTracks != null ? subtitleTracks.hashCode() : 0)) * 31;
    result = (result + (metadata != null ? metadata.toString().hashCode() : 0)) * 31;
    result = (result + (contentParams != null ? contentParams.keySet().hashCode() : 0)) * 31;
    result = (result + (segmentParams != null ? segmentParams.keySet().hashCode() : 0)) * 31;
    result = (result + (contentQueryParams != null ? contentQueryParams.keySet().hashCode() : 0)) * 31;
    result = (result + (segmentQueryParams != null ? segmentQueryParams.keySet().hashCode() : 0)) * 31;
    result = (result + (drmConfiguration != null ? drmConfiguration.hashCode() : 0)) * 31;
    result = (result + (casConfiguration != null ? casConfiguration.hashCode() : 0)) * 31;
    result = 31 * result + (preserveSurface ? 1 : 0);
    result = 31 * result + (pushBlackScreenOnDispose ? 1 : 0);
    result = 31 * result + (useStandaloneMediaClock ? 1 : 0);
    result = 31 * result + (enableLooping ? 1 : 0);
    result = (result + (analyticsData != null ? analyticsData.hashCode() : 0)) * 31;
    result = (result + (audioAttributes != null ? audioAttributes.hashCode() : 0)) * 31;
    // adSchedule contributes its hash field rather than a hashCode() call.
    result = (result + (adSchedule != null ? adSchedule.hash : 0)) * 31;
    result = (result + (videoFilter != null ? videoFilter.hashCode() : 0)) * 31;
    result = 31 * result + (useEth0 ? 1 : 0);
    result = 31 * result + (videoDecoderFallback ? 1 : 0);
    result = 31 * result + (audioDecoderFallback ? 1 : 0);
    // The last flag adds Boolean.hashCode, 1231 for true or 1237 for false, with no trailing
    // multiply.
    return Boolean.valueOf(unsecureDecoderFallback).hashCode() + result;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    // Requires the exact class, so a subclass instance never equals a PlayerConfig.
    if (o == null || PlayerConfig.class != o.getClass()) {
      return false;
    }
    final PlayerConfig that = (PlayerConfig) o;

    if (positionToPlay != that.positionToPlay) {
      return false;
    }
    if (clippingStart != that.clippingStart) {
      return false;
    }
    if (clippingEnd != that.clippingEnd) {
      return false;
    }
    if (subtitleTrackGroupIdx != that.subtitleTrackGroupIdx) {
      return false;
    }
    if (subtitleTrackIdx != that.subtitleTrackIdx) {
      return false;
    }
    if (audioTrackGroupIdx != that.audioTrackGroupIdx) {
      return false;
    }
    if (audioTrackIdx != that.audioTrackIdx) {
      return false;
    }
    if (audioVolume != that.audioVolume) {
      return false;
    }
    if (pauseOnHdmiDisconnected != that.pauseOnHdmiDisconnected) {
      return false;
    }
    if (videoTrackGroupIdx != that.videoTrackGroupIdx) {
      return false;
    }
    if (!Objects.equals(abrConfiguration, that.abrConfiguration)) {
      return false;
    }
    if (!Objects.equals(bufferConfiguration, that.bufferConfiguration)) {
      return false;
    }
    if (mergeVideoTracks != that.mergeVideoTracks) {
      return false;
    }
    if (everyFrameIsSyncFrame != that.everyFrameIsSyncFrame) {
      return false;
    }
    if (clipPeriods != that.clipPeriods) {
      return false;
    }
    if (forceInStreamDrmInitData != that.forceInStreamDrmInitData) {
      return false;
    }
    if (videoCodecFilter != that.videoCodecFilter) {
      return false;
    }
    if (!Objects.equals(videoSizeFilter, that.videoSizeFilter)) {
      return false;
    }
    if (!Objects.equals(preferredCodecInfos, that.preferredCodecInfos)) {
      return false;
    }
    if (!Objects.equals(downloadFolder, that.downloadFolder)) {
      return false;
    }
    if (tunnelingEnabled != that.tunnelingEnabled) {
      return false;
    }
    if (tunnelingWithoutAudioEnabled != that.tunnelingWithoutAudioEnabled) {
      return false;
    }
    if (analyticsSessionType != that.analyticsSessionType) {
      return false;
    }
    if (!Objects.equals(userId, that.userId)) {
      return false;
    }
    if (!Objects.equals(liveConfiguration, that.liveConfiguration)) {
      return false;
    }
    if (!Objects.equals(networkConfiguration, that.networkConfiguration)) {
      return false;
    }
    if (!Objects.equals(trickplayConfiguration, that.trickplayConfiguration)) {
      return false;
    }
    if (trickplayEnabled != that.trickplayEnabled) {
      return false;
    }
    if (enableDashEventCallback != that.enableDashEventCallback) {
      return false;
    }
    if (!Objects.equals(advertsData, that.advertsData)) {
      return false;
    }
    if (enableAdSpeedUp != that.enableAdSpeedUp) {
      return false;
    }
    if (restoreSpeed != that.restoreSpeed) {
      return false;
    }
    if (!Objects.equals(configurationUrl, that.configurationUrl)) {
      return false;
    }
    if (!Objects.equals(configurationId, that.configurationId)) {
      return false;
    }
    if (!Objects.equals(url, that.url)) {
      return false;
    }
    if (contentType != that.contentType) {
      return false;
    }
    if (startPlaying != that.startPlaying) {
      return false;
    }
    if (live != that.live) {
      return false;
    }
    if (threeSixty != that.threeSixty) {
      return false;
    }
    if (!Objects.equals(preferredTextLanguage, that.preferredTextLanguage)) {
      return false;
    }
    if (!Objects.equals(preferredAudioLanguage, that.preferredAudioLanguage)) {
      return false;
    }
    if (!Objects.equals(subtitleTracks, that.subtitleTracks)) {
      return false;
    }
    // Metadata is compared by text, so two JSONObjects that print the same are equal, and two null
    // metadata values are equal too.
    String metadata = null;
    if (this.metadata != null) {
      metadata = this.metadata.toString();
    }
    String thatMetadata = null;
    if (that.metadata != null) {
      thatMetadata = that.metadata.toString();
    }
    if (!Objects.equals(metadata, thatMetadata)) {
      return false;
    }
    // Bundle does not override equals, so the four parameter Bundles go through
    // BundleUtil.bundlesEqual.
    if (!bundlesEqual(contentParams, that.contentParams)) {
      return false;
    }
    if (!bundlesEqual(segmentParams, that.segmentParams)) {
      return false;
    }
    if (!bundlesEqual(contentQueryParams, that.contentQueryParams)) {
      return false;
    }
    if (!bundlesEqual(segmentQueryParams, that.segmentQueryParams)) {
      return false;
    }
    if (!Objects.equals(drmConfiguration, that.drmConfiguration)) {
      return false;
    }
    if (!Objects.equals(casConfiguration, that.casConfiguration)) {
      return false;
    }
    if (preserveSurface != that.preserveSurface) {
      return false;
    }
    if (pushBlackScreenOnDispose != that.pushBlackScreenOnDispose) {
      return false;
    }
    if (useStandaloneMediaClock != that.useStandaloneMediaClock) {
      return false;
    }
    if (enableLooping != that.enableLooping) {
      return false;
    }
    if (!Objects.equals(analyticsData, that.analyticsData)) {
      return false;
    }
    if (!Objects.equals(audioAttributes, that.audioAttributes)) {
      return false;
    }
    if (!Objects.equals(adSchedule, that.adSchedule)) {
      return false;
    }
    if (!Objects.equals(videoFilter, that.videoFilter)) {
      return false;
    }
    if (useEth0 != that.useEth0) {
      return false;
    }
    if (videoDecoderFallback != that.videoDecoderFallback) {
      return false;
    }
    if (audioDecoderFallback != that.audioDecoderFallback) {
      return false;
    }
    return unsecureDecoderFallback == that.unsecureDecoderFallback;
  }

  @Override
  public void writeToParcel(final Parcel dest, final int flags) {
    dest.writeLong(positionToPlay);
    dest.writeLong(clippingStart);
    dest.writeLong(clippingEnd);
    dest.writeInt(subtitleTrackGroupIdx);
    dest.writeInt(subtitleTrackIdx);
    dest.writeInt(audioTrackGroupIdx);
    dest.writeInt(audioTrackIdx);
    dest.writeFloat(audioVolume);
    dest.writeInt(pauseOnHdmiDisconnected ? 1 : 0);
    dest.writeInt(videoTrackGroupIdx);
    // writeParcelable records the object's class name, so the reader only needs a class loader to
    // recreate it.
    dest.writeParcelable(abrConfiguration, flags);
    dest.writeParcelable(bufferConfiguration, flags);
    dest.writeInt(mergeVideoTracks ? 1 : 0);
    dest.writeInt(everyFrameIsSyncFrame ? 1 : 0);
    dest.writeInt(clipPeriods ? 1 : 0);
    dest.writeInt(forceInStreamDrmInitData ? 1 : 0);
    dest.writeInt(videoCodecFilter);
    dest.writeParcelable(videoSizeFilter, flags);
    // writeList writes each element by its own type; the reader gets back a plain list, not the
    // read-only wrapper.
    dest.writeList(preferredCodecInfos);
    dest.writeString(downloadFolder);
    dest.writeInt(tunnelingEnabled ? 1 : 0);
    dest.writeInt(tunnelingWithoutAudioEnabled ? 1 : 0);
    dest.writeInt(analyticsSessionType);
    dest.writeString(userId);
    dest.writeParcelable(liveConfiguration, flags);
    dest.writeParcelable(networkConfiguration, flags);
    dest.writeParcelable(trickplayConfiguration, flags);
    dest.writeInt(trickplayEnabled ? 1 : 0);
    dest.writeInt(enableDashEventCallback ? 1 : 0);
    dest.writeParcelable(advertsData, flags);
    dest.writeInt(enableAdSpeedUp ? 1 : 0);
    dest.writeInt(restoreSpeed ? 1 : 0);
    dest.writeString(configurationUrl);
    dest.writeString(configurationId);
    dest.writeString(url);
    dest.writeInt(contentType);
    dest.writeInt(startPlaying ? 1 : 0);
    dest.writeInt(live ? 1 : 0);
    dest.writeInt(threeSixty ? 1 : 0);
    dest.writeString(preferredTextLanguage);
    dest.writeString(preferredAudioLanguage);
    dest.writeList(subtitleTracks);
    // JSONObject is not Parcelable, so metadata travels as its string, or as null.
    String metadata = null;
    if (this.metadata != null) {
      metadata = this.metadata.toString();
    }
    dest.writeString(metadata);
    dest.writeParcelable(contentParams, flags);
    dest.writeParcelable(segmentParams, flags);
    dest.writeParcelable(contentQueryParams, flags);
    dest.writeParcelable(segmentQueryParams, flags);
    dest.writeParcelable(drmConfiguration, flags);
    dest.writeParcelable(casConfiguration, flags);
    dest.writeInt(preserveSurface ? 1 : 0);
    dest.writeInt(pushBlackScreenOnDispose ? 1 : 0);
    dest.writeInt(useStandaloneMediaClock ? 1 : 0);
    dest.writeInt(enableLooping ? 1 : 0);
    dest.writeParcelable(analyticsData, flags);
    // AudioAttributes travels in its Bundle form; readAudioAttributes turns it back, and a null
    // stays null.
    dest.writeBundle(audioAttributes != null ? audioAttributes.toBundle() : null);
    dest.writeParcelable(adSchedule, flags);
    dest.writeParcelable(videoFilter, flags);
    dest.writeInt(useEth0 ? 1 : 0);
    dest.writeInt(videoDecoderFallback ? 1 : 0);
    dest.writeInt(audioDecoderFallback ? 1 : 0);
    dest.writeInt(unsecureDecoderFallback ? 1 : 0);
  }

  @SuppressWarnings("unchecked")
  public PlayerConfig(final Parcel in) {
    positionToPlay = in.readLong();
    clippingStart = in.readLong();
    clippingEnd = in.readLong();
    subtitleTrackGroupIdx = in.readInt();
    subtitleTrackIdx = in.readInt();
    audioTrackGroupIdx = in.readInt();
    audioTrackIdx = in.readInt();
    audioVolume = in.readFloat();
    pauseOnHdmiDisconnected = in.readInt() != 0;
    videoTrackGroupIdx = in.readInt();
    abrConfiguration = in.readParcelable(AbrConfiguration.class.getClassLoader());
    bufferConfiguration = in.readParcelable(BufferConfiguration.class.getClassLoader());
    mergeVideoTracks = in.readInt() != 0;
    everyFrameIsSyncFrame = in.readInt() != 0;
    clipPeriods = in.readInt() != 0;
    forceInStreamDrmInitData = in.readInt() != 0;
    videoCodecFilter = in.readInt();
    videoSizeFilter = in.readParcelable(Point.class.getClassLoader());
    // Unchecked cast: the elements are whatever the Parcel recreated with this class loader.
    preferredCodecInfos = (List<ParcelableStringPair>) in.readArrayList(ParcelableStringPair.class.getClassLoader());
    downloadFolder = in.readString();
    tunnelingEnabled = in.readInt() != 0;
    tunnelingWithoutAudioEnabled = in.readInt() != 0;
    analyticsSessionType = in.readInt();
    userId = in.readString();
    liveConfiguration = in.readParcelable(LiveConfiguration.class.getClassLoader());
    networkConfiguration = in.readParcelable(NetworkConfiguration.class.getClassLoader());
    trickplayConfiguration = in.readParcelable(TrickplayConfiguration.class.getClassLoader());
    trickplayEnabled = in.readInt() != 0;
    enableDashEventCallback = in.readInt() != 0;
    advertsData = in.readParcelable(AdvertsData.class.getClassLoader());
    enableAdSpeedUp = in.readInt() != 0;
    restoreSpeed = in.readInt() != 0;
    configurationUrl = in.readString();
    configurationId = in.readString();
    url = in.readString();
    contentType = in.readInt();
    startPlaying = in.readInt() != 0;
    live = in.readInt() != 0;
    threeSixty = in.readInt() != 0;
    preferredTextLanguage = in.readString();
    preferredAudioLanguage = in.readString();
    subtitleTracks = in.readArrayList(MediaAttachment.class.getClassLoader());
    // Malformed metadata only logs a warning and leaves metadata null, whereas the Bundle
    // constructor throws on bad JSON.
    final String metadata = in.readString();
    JSONObject json = null;
    if (metadata != null) {
      try {
        json = new JSONObject(metadata);
      } catch (final JSONException e) {
        Timber.tag("PlayerConfig").w("Exception reading metadata: " + e);
      }
    }
    this.metadata = json;
    contentParams = in.readParcelable(Bundle.class.getClassLoader());
    segmentParams = in.readParcelable(Bundle.class.getClassLoader());
    contentQueryParams = in.readParcelable(Bundle.class.getClassLoader());
    segmentQueryParams = in.readParcelable(Bundle.class.getClassLoader());
    drmConfiguration = in.readParcelable(DrmConfiguration.class.getClassLoader());
    casConfiguration = in.readParcelable(CasConfiguration.class.getClassLoader());
    preserveSurface = in.readInt() != 0;
    pushBlackScreenOnDispose = in.readInt() != 0;
    useStandaloneMediaClock = in.readInt() != 0;
    enableLooping = in.readInt() != 0;
    analyticsData = in.readParcelable(AnalyticsMetadata.class.getClassLoader());
    audioAttributes = readAudioAttributes(in.readBundle(AudioAttributes.class.getClassLoader()));
    adSchedule = in.readParcelable(AdSchedule.class.getClassLoader());
    videoFilter = in.readParcelable(VideoFilterConfiguration.class.getClassLoader());
    useEth0 = in.readInt() != 0;
    videoDecoderFallback = in.readInt() != 0;
    audioDecoderFallback = in.readInt() != 0;
    unsecureDecoderFallback = in.readInt() != 0;
  }

  /**
   * ExoPlayer's AudioAttributes is Bundleable, not Parcelable: the Parcel carries its Bundle.
   */
  private static AudioAttributes readAudioAttributes(Bundle bundle) {
    // A null bundle yields null, matching the null written when audioAttributes was null.
    return bundle != null ? AudioAttributes.CREATOR.fromBundle(bundle) : null;
  }
}
