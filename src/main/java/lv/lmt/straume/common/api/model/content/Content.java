/*
 * Abstract model for an item returned by the content API, extending Cta with identity, text,
 * images, category links, access rights and a live date window. Subclasses such as Playable,
 * Playlist and Notifiable reuse these fields through final getters and setters. Those getters and
 * setters store and return the given references without checks or copying. The two live dates are
 * read from JSON through DateObjectDeserializer, and Playable derives its start and end times from
 * them. Static strings name relation include paths and type names for callers; nothing in this
 * class reads them.
 */
package lv.lmt.straume.common.api.model.content;

import com.google.gson.annotations.JsonAdapter;

import java.util.List;

import lv.lmt.straume.common.api.model.AccessRights;
import lv.lmt.straume.common.api.model.ApiImage;
import lv.lmt.straume.common.api.model.Category;
import lv.lmt.straume.common.api.model.ContentCategory;
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer;
import lv.lmt.straume.common.api.model.section.Cta;

import org.joda.time.DateTime;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Abstract, so instances come only from subclasses; with no declared constructor, Java supplies a
 * no-arg one, and building through it runs the field initializers below.
 */
public abstract class Content extends Cta {
    public static final String CONTENT_LOOKUP = "ContentLookup";
    /**
     * Holds no state: the public constructor ignores its DefaultConstructorMarker argument and
     * only calls the private one, so passing null is enough.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Same value as INCLUDE_SEASONS_EPISODES, so either constant requests the identical
     * seasons.episodes path.
     */
    public static final String INCLUDE_ALL_EPISODES = "seasons.episodes";
    public static final String INCLUDE_AWARDS = "awards";
    public static final String INCLUDE_CATEGORY = "category";
    public static final String INCLUDE_CHANNEL = "channel";
    public static final String INCLUDE_CONTENTS_CATEGORY = "contents.category";
    /**
     * Holds a three-level path ending in category, one level deeper than
     * INCLUDE_CONTENTS_CATEGORY.
     */
    public static final String INCLUDE_CONTENTS_CONTENTS = "contents.contents.category";
    public static final String INCLUDE_CONTENT_CATEGORIES = "contentCategories.category";
    /**
     * Packs three dotted paths into one comma-separated string, so a single include value asks for
     * the channel, the channel of the next EPG episode, and the category under content.
     */
    public static final String INCLUDE_CONTENT_WITH_RELATIONS = "content.channel,content.nextEpgEpisode.channel,content.category";
    public static final String INCLUDE_COUNTRIES = "countries";
    public static final String INCLUDE_CREW = "crew";
    public static final String INCLUDE_EPISODES = "episodes";
    public static final String INCLUDE_NEXT_ON_AIR = "nextOnAir";
    public static final String INCLUDE_ON_AIR = "onAir";
    public static final String INCLUDE_ON_AIR_WITH_CHANNEL = "onAir.channel";
    public static final String INCLUDE_PLAYLISTS = "playlists";
    public static final String INCLUDE_PROMOTION = "promotion";
    public static final String INCLUDE_SEASONS = "seasons";
    public static final String INCLUDE_SEASONS_EPISODES = "seasons.episodes";
    public static final String INCLUDE_SERIES_SEASONS = "series.seasons";
    public static final String INCLUDE_SUPPLIER = "supplier";
    public static final String INCLUDE_TAGS = "tags";
    /**
     * Type names kept as plain strings; the type field below is a String defaulting to empty, and
     * nothing here compares it with these values.
     */
    public static final String TYPE_CHANNEL = "TvChannel";
    public static final String TYPE_CONTENT_STREAMING_SOURCE = "ContentStreamingSource";
    public static final String TYPE_EPG_ITEM = "EpgItem";
    public static final String TYPE_EPG_RECORD = "EpgRecord";
    public static final String TYPE_EPG_SERIES = "EpgSeries";
    public static final String TYPE_EPISODE = "Episode";
    public static final String TYPE_LIVE_STREAM = "LiveStream";
    public static final String TYPE_MOVIE = "Movie";
    public static final String TYPE_MULTIPLEX_LIVE_STREAM = "MultiplexLiveStream";
    public static final String TYPE_MULTIPLEX_LIVE_STREAM_METADATA = "MultiplexLiveStreamMetadata";
    public static final String TYPE_PAGE = "Page";
    public static final String TYPE_PLAYLIST = "Playlist";
    public static final String TYPE_SEASON = "Season";
    public static final String TYPE_SERIES = "Series";
    public static final String TYPE_TRAILER = "Trailer";
    public static final String TYPE_VIDEO = "Video";
    public static final String TYPE_VOD = "Vod";
    public static final String TYPE_YOUTUBE = "YouTube";

    /**
     * Starts non-null so getRequiredPackList can read through it; after setAccessRights(null) that
     * getter throws NullPointerException.
     */
    private AccessRights accessRights = new AccessRights();

    private String badge;

    private String badgeColor;

    private Category category;

    private Integer categoryId;

    private List<ContentCategory> contentCategories;

    /**
     * Starts at -1 instead of 0, so an order that was never assigned reads -1.
     */
    private int contentOrder = -1;

    /**
     * Primitive, so it reads 0 when never set, unlike the nullable Integer fields such as
     * duration.
     */
    private int contentsCount;

    private Long creditsLength;

    private String description;

    private String drmKey;

    private Integer duration;

    /**
     * Defaults to -1 when never assigned; Notifiable reports the id of the content it wraps
     * through getContentId rather than this value.
     */
    private int id = -1;

    private List<ApiImage> images;

    private Integer licenceId;

    /**
     * Parsed from JSON by DateObjectDeserializer instead of Gson's default handling;
     * Playable.getStartTime returns epoch 0 whenever this is null, and setStartTime and
     * LiveStream.updateDates write it.
     */
    @JsonAdapter(DateObjectDeserializer.class)
    private DateTime liveDateFrom;

    /**
     * Counterpart of liveDateFrom, read by Playable.getEndTime with the same epoch-0 fallback and
     * written by setEndTime and LiveStream.updateDates.
     */
    @JsonAdapter(DateObjectDeserializer.class)
    private DateTime liveDateTo;

    /**
     * Null until set or deserialized; otherwise holds one of the two enum values below.
     */
    private ImageOrientation orientation;

    /**
     * Starts as EmptyList.INSTANCE rather than null, unlike images and contentCategories.
     */
    private List<Playlist> playlists = EmptyList.INSTANCE;

    /**
     * Starts empty rather than null, as do title and type, so reading them on a fresh object gives
     * "" unless a setter later stores null.
     */
    private String shareUrl = "";

    private String shortDescription;

    private String streamType;

    private String title = "";

    private String type = "";
    /**
     * Null until assigned; none of the four enum values is chosen as a default.
     */
    private WatchNextType watchNextType;

    /**
     * Kept as a String, so no numeric range is enforced.
     */
    private String year;

    public enum ImageOrientation {
        HORIZONTAL,
        VERTICAL
    }

    public enum WatchNextType {
        WATCH_NEXT_TYPE_CONTINUE,
        WATCH_NEXT_TYPE_NEXT,
        WATCH_NEXT_TYPE_NEW,
        WATCH_NEXT_TYPE_WATCHLIST
    }

    public final AccessRights getAccessRights() {
        return this.accessRights;
    }

    public final String getBadge() {
        return this.badge;
    }

    public final String getBadgeColor() {
        return this.badgeColor;
    }

    public final Category getCategory() {
        return this.category;
    }

    public final Integer getCategoryId() {
        return this.categoryId;
    }

    public final List<ContentCategory> getContentCategories() {
        return this.contentCategories;
    }

    public final int getContentOrder() {
        return this.contentOrder;
    }

    public final int getContentsCount() {
        return this.contentsCount;
    }

    public final Long getCreditsLength() {
        return this.creditsLength;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDrmKey() {
        return this.drmKey;
    }

    public final Integer getDuration() {
        return this.duration;
    }

    public final int getId() {
        return this.id;
    }

    public final List<ApiImage> getImages() {
        return this.images;
    }

    public final Integer getLicenceId() {
        return this.licenceId;
    }

    public final DateTime getLiveDateFrom() {
        return this.liveDateFrom;
    }

    public final DateTime getLiveDateTo() {
        return this.liveDateTo;
    }

    public final ImageOrientation getOrientation() {
        return this.orientation;
    }

    public final List<Playlist> getPlaylists() {
        return this.playlists;
    }

    /**
     * Reads through accessRights on every call, so it reflects whichever AccessRights object
     * setAccessRights last stored rather than a value captured earlier.
     */
    public final List<String> getRequiredPackList() {
        return this.accessRights.getTvPacks();
    }

    public final String getShareUrl() {
        return this.shareUrl;
    }

    public final String getShortDescription() {
        return this.shortDescription;
    }

    public final String getStreamType() {
        return this.streamType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final WatchNextType getWatchNextType() {
        return this.watchNextType;
    }

    public final String getYear() {
        return this.year;
    }

    /**
     * No null check here; this is the path by which getRequiredPackList can start failing.
     */
    public final void setAccessRights(AccessRights accessRights) {
        this.accessRights = accessRights;
    }

    public final void setBadge(String badge) {
        this.badge = badge;
    }

    public final void setBadgeColor(String badgeColor) {
        this.badgeColor = badgeColor;
    }

    public final void setCategory(Category category) {
        this.category = category;
    }

    public final void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Playable.getJoinedCategoryTitles reads this list and returns null while it is null.
     */
    public final void setContentCategories(List<ContentCategory> contentCategories) {
        this.contentCategories = contentCategories;
    }

    public final void setContentOrder(int contentOrder) {
        this.contentOrder = contentOrder;
    }

    public final void setContentsCount(int contentsCount) {
        this.contentsCount = contentsCount;
    }

    public final void setCreditsLength(Long creditsLength) {
        this.creditsLength = creditsLength;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDrmKey(String drmKey) {
        this.drmKey = drmKey;
    }

    public final void setDuration(Integer duration) {
        this.duration = duration;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setImages(List<ApiImage> images) {
        this.images = images;
    }

    public final void setLicenceId(Integer licenceId) {
        this.licenceId = licenceId;
    }

    public final void setLiveDateFrom(DateTime liveDateFrom) {
        this.liveDateFrom = liveDateFrom;
    }

    public final void setLiveDateTo(DateTime liveDateTo) {
        this.liveDateTo = liveDateTo;
    }

    public final void setOrientation(ImageOrientation orientation) {
        this.orientation = orientation;
    }

    /**
     * Accepts null with no check, replacing the empty-list default, so callers that relied on a
     * non-null list must then handle null.
     */
    public final void setPlaylists(List<Playlist> playlists) {
        this.playlists = playlists;
    }

    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public final void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public final void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setWatchNextType(WatchNextType watchNextType) {
        this.watchNextType = watchNextType;
    }

    public final void setYear(String year) {
        this.year = year;
    }

    /**
     * Empty holder created once as the static Companion field; the constants live on Content
     * itself, not here.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
