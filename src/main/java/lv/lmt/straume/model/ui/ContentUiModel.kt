/*
 * Turns an API content item into a display-ready model for UI rows and picks which image to show
 * for a section layout. The Builder copies and derives fields from a Content object in
 * withContent, and its setters adjust values before build creates the model. Image lookup goes
 * through getContentTypeDependentImage, which tries a type-specific pick, then the fallback list,
 * then a plain orientation pick. Equality and hashing are written by hand and must stay in step
 * with each other.
 */
package lv.lmt.straume.model.ui

import lv.lmt.straume.common.api.model.AccessRights
import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.Episode
import lv.lmt.straume.common.api.model.content.Playable
import lv.lmt.straume.common.api.model.content.Playlist
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.common.api.model.content.Vod
import lv.lmt.straume.common.api.model.content.YouTubeStream
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.common.model.AccessRightsCheckResult
import lv.lmt.straume.common.model.EpgBadge
import org.joda.time.DateTime
import app.tv.util.TvHelpers

/**
 * The defaults describe an empty item with id -1 and an empty type; copy and toString are still
 * generated over every constructor field, including those left out of equality.
 */
data class ContentUiModel(
    val id: Int = -1,
    val type: String = "",
    val title: String? = "",
    val subtitle: String? = "",

    val badgeText: String? = null,
    val badgeColor: String? = null,
    val epgBadge: EpgBadge? = null,

    val imageList: List<ApiImage>? = null,
    private val fallbackImageList: List<ApiImage>? = null,

    val isContentAvailable: Boolean = true,
    val youtubeId: String? = null,
    val isPlayable: Boolean = false,
    val startTime: DateTime? = null,
    val endTime: DateTime? = null,
    val contentsCount: Int = 0,

    val tvPackWatermarkUrl: String? = null,
    val channel: TvChannel? = null,

    val year: String? = null,
    val genreDescription: String? = null,

    val accessRights: AccessRights = AccessRights(),
    val accessRightsCheckResult: AccessRightsCheckResult? = null,
    val onAccessRightsError: ((Throwable) -> Unit)? = null,
    val isAddedAsFavoriteContent: Boolean = false,
    val progressPercent: Float = 0f,

    val episodeNr: Int? = null,
    val seasonNr: Int? = null,

    val description: String? = null,

    val channelContentId: Int? = null,

    /** "HH:mm - HH:mm" of an EPG item's start and end (AppUtils.withDerivedEpgTimes), else null. */
    val formattedTimeInterval: String? = null
) : RowPart {

    /**
     * Computed on every read against the current clock, so the same instance can turn live or stop
     * being live over time; a null startTime always yields false.
     */
    val isLive: Boolean
        get() = DateTime().run {
            startTime?.let { startTime ->
                if (endTime == null) {
                    startTime.isBeforeNow()
                } else {
                    // millis belongs to the fresh DateTime receiver, so this is now; the range
                    // includes both ends, e.g. start 10:00, end 11:00 and now exactly 11:00 still
                    // counts as live.
                    millis in (startTime.millis..endTime.millis)
                }
            } == true
        }

    /**
     * Returns the first image flagged as a channel logo, or null when there is none or imageList
     * is null.
     */
    private fun getChannelLogo() = imageList?.firstOrNull { it.isChannelLogo() }

    /**
     * Vertical layouts prefer a portrait image, then the large EPG image; every other layout
     * prefers the small EPG image, then a landscape one.
     */
    private fun getEpgImageByOrientation(orientation: Section.Layout) =
        if (orientation == Section.Layout.VERTICAL ||
            orientation == Section.Layout.VERTICAL_SPECIAL_FIRST)
        {
            getPortraitImage() ?: getEpgImageLarge()
        } else {
            getEpgImageSmall() ?: getLandscapeImage()
        }

    private fun getEpgImageLarge() = imageList?.firstOrNull {
        it.isEpgImageLarge()
    }

    private fun getEpgImageSmall() = imageList?.firstOrNull {
        it.isEpgImageSmall()
    }

    /**
     * Uses the same vertical test as the EPG pick but only looks for portrait or landscape images;
     * null when no fallback list was set.
     */
    private fun getFallbackImageByOrientation(orientation: Section.Layout) = fallbackImageList?.let {
        if (orientation == Section.Layout.VERTICAL ||
            orientation == Section.Layout.VERTICAL_SPECIAL_FIRST
        ) {
            it.firstOrNull { it.isPortrait() }
        } else {
            it.firstOrNull { it.isLandscape() }
        }
    }

    /**
     * Only HORIZONTAL maps to landscape here, so a layout that is neither HORIZONTAL nor one of
     * the vertical values gets landscape from the EPG and fallback picks but portrait from this
     * one.
     */
    private fun getImageByOrientation(orientation: Section.Layout) =
        if (orientation == Section.Layout.HORIZONTAL) {
            getLandscapeImage()
        } else {
            getPortraitImage()
        }

    private fun getLandscapeImage() = imageList?.firstOrNull {
        it.isLandscape()
    }

    private fun getPortraitImage() = imageList?.firstOrNull {
        it.isPortrait()
    }

    /**
     * For example, an "EpgItem" in a HORIZONTAL row whose images hold only a portrait finds no
     * small EPG image and no landscape image, then tries a landscape fallback, then
     * getImageByOrientation, and ends at null. Types other than "EpgItem" and "TvChannel" skip
     * straight to the fallback list. The type strings must match exactly.
     */
    fun getContentTypeDependentImage(orientation: Section.Layout) =
        when {
            type == "EpgItem" ->
                getEpgImageByOrientation(orientation)
            type == "TvChannel" ->
                getImageByOrientation(orientation)
            else -> null
        } ?: getFallbackImageByOrientation(orientation) ?: getImageByOrientation(orientation)

    fun getContentTypeTvChannelImage(): ApiImage? {
        return getChannelLogo()
    }

    /**
     * Depends on the exact type strings that withContent copies from content.type; any other
     * value, including an empty type, counts as not a playlist.
     */
    fun isPlaylist() = type == "Playlist" || type == "Series" || type == "Season"

    // YouTube id, access rights, their check result and the error callback are left out of equality.
    override fun equals(other: Any?): Boolean {
        // The identity check is a shortcut; the field checks below would give the same answer.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ContentUiModel

        if (id != other.id) return false
        if (type != other.type) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (badgeText != other.badgeText) return false
        if (badgeColor != other.badgeColor) return false
        if (imageList != other.imageList) return false
        if (fallbackImageList != other.fallbackImageList) return false
        if (isContentAvailable != other.isContentAvailable) return false
        if (isPlayable != other.isPlayable) return false
        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (contentsCount != other.contentsCount) return false
        if (tvPackWatermarkUrl != other.tvPackWatermarkUrl) return false
        if (channel != other.channel) return false
        if (year != other.year) return false
        if (genreDescription != other.genreDescription) return false
        // progressPercent is compared as a primitive float, so a different progress value makes
        // two otherwise equal models unequal and causes a redraw wherever equality is used to
        // detect changes.
        if (progressPercent != other.progressPercent) return false
        if (episodeNr != other.episodeNr) return false
        if (seasonNr != other.seasonNr) return false
        if (description != other.description) return false
        if (channelContentId != other.channelContentId) return false
        if (isAddedAsFavoriteContent != other.isAddedAsFavoriteContent) return false
        if (epgBadge != other.epgBadge) return false

        return true
    }

    /**
     * Mixes exactly the fields that equals compares, each multiplied into the running value by 31;
     * a field added to equals must also be added here, or equal models could hash differently.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + type.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (badgeText?.hashCode() ?: 0)
        result = 31 * result + (badgeColor?.hashCode() ?: 0)
        result = 31 * result + (imageList?.hashCode() ?: 0)
        result = 31 * result + (fallbackImageList?.hashCode() ?: 0)
        result = 31 * result + isContentAvailable.hashCode()
        result = 31 * result + isPlayable.hashCode()
        result = 31 * result + (startTime?.hashCode() ?: 0)
        result = 31 * result + (endTime?.hashCode() ?: 0)
        result = 31 * result + contentsCount
        result = 31 * result + (tvPackWatermarkUrl?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (year?.hashCode() ?: 0)
        result = 31 * result + (genreDescription?.hashCode() ?: 0)
        result = 31 * result + progressPercent.hashCode()
        result = 31 * result + (episodeNr?.hashCode() ?: 0)
        result = 31 * result + (seasonNr?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (channelContentId?.hashCode() ?: 0)
        result = 31 * result + isAddedAsFavoriteContent.hashCode()
        result = 31 * result + (epgBadge?.hashCode() ?: 0)
        return result
    }

    /**
     * Holds mutable state that mirrors the constructor, with the same defaults, so build on a
     * fresh builder gives the same result as the default constructor.
     */
    class Builder {
        private var id: Int = -1
        private var type: String = ""
        private var title: String? = ""
        private var subtitle: String? = ""
        private var isContentAvailable: Boolean = true
        private var youtubeId: String? = null
        private var isPlayable: Boolean = false
        private var badgeText: String? = null
        private var badgeColor: String? = null
        private var epgBadge: EpgBadge? = null
        private var imageList: List<ApiImage>? = null
        private var fallbackImageList: List<ApiImage>? = null
        private var startTime: DateTime? = null
        private var endTime: DateTime? = null
        private var contentsCount: Int = 0
        private var tvPackWatermarkUrl: String? = null
        private var channel: TvChannel? = null
        private var year: String? = null
        private var genreDescription: String? = null
        private var accessRights: AccessRights = AccessRights()
        private var accessRightsCheckResult: AccessRightsCheckResult? = null
        private var onAccessRightsError: ((Throwable) -> Unit)? = null
        /**
         * Passed to build as isAddedAsFavoriteContent.
         */
        private var isFavoriteContent: Boolean = false
        private var progressPercent: Float = 0f
        private var episodeNr: Int? = null
        private var seasonNr: Int? = null
        private var description: String? = null
        private var channelContentId: Int? = null

        /**
         * Each setter returns this builder through apply so calls can be chained; a later
         * withContent overwrites id, title, type, imageList and accessRights set here, so call
         * these setters after it to override.
         */
        fun withId(id: Int) = apply {
            this.id = id
        }
        fun withTitle(title: String?) = apply {
            this.title = title
        }
        fun withProgressPercent(progressPercent: Float) = apply {
            this.progressPercent = progressPercent
        }
        fun withImageList(imageList: List<ApiImage>?) = apply {
            this.imageList = imageList
        }
        fun withEpgBadge(epgBadge: EpgBadge?) = apply {
            this.epgBadge = epgBadge
        }
        /**
         * Calling it with no argument clears any fallback list set earlier.
         */
        fun withFallbackImages(
            fallbackImageList: List<ApiImage>? = null,
        ) = apply {
            this.fallbackImageList = fallbackImageList
        }
        fun withAccessRights(
            accessRights: AccessRights,
        ) = apply {
            this.accessRights = accessRights
        }
        fun withChannel(channel: TvChannel?) = apply {
            this.channel = channel
        }
        fun withType(type: String) = apply {
            this.type = type
        }
        fun withIsContentAvailable(isContentAvailable: Boolean) = apply {
            this.isContentAvailable = isContentAvailable
        }
        /**
         * Overwrites all shared fields on every call, but youtubeId, episode numbers and
         * channelContentId change only for matching types, so a reused builder keeps those values
         * from an earlier item of another type.
         */
        fun withContent(content: Content) = apply {
            id = content.id
            title = content.title
            type = content.type

            contentsCount = content.contentsCount
            badgeText = content.badge
            badgeColor = content.badgeColor
            imageList = content.images
            year = content.year
            // genreDescription and, below, the Playlist subtitle both come from the category
            // title.
            genreDescription = content.category?.title
            startTime = content.liveDateFrom
            endTime = content.liveDateTo
            // This must run before the subtitle is derived, because the fallback branch below
            // reads isPlayable.
            isPlayable = content is Playable
            accessRights = content.accessRights
            description = content.description

            // Playlists show their category, EPG items their channel name and channels the title
            // of what is on air; any of these can be null.
            subtitle = when (content) {
                is Playlist -> content.category?.title
                is EpgItem -> content.channel?.title
                is TvChannel -> content.onAir?.title
                else -> {
                    if (isPlayable) {
                        // Builds a comma-separated line from the nonblank parts, e.g. a non-Vod
                        // playable item with year "2020" and no category gives "2020"; if both
                        // parts are missing the result is an empty string, not null.
                        arrayOf(
                            if (content is Vod) {
                                // A Vod uses its formatted date rather than the year; a null date
                                // becomes null and is dropped by the filter.
                                content.date?.run {
                                    TvHelpers.formatDate(this)
                                }
                            } else {
                                content.year
                            },
                            content.category?.title
                        ).filterNot {
                            it.isNullOrEmpty()
                        }.joinToString(", ")
                    } else {
                        null
                    }
                }
            }

            // With no else branch, other content types leave these fields as they were.
            when (content) {
                is YouTubeStream -> {
                    youtubeId = content.youtubeId
                }
                is Episode -> {
                    episodeNr = content.number
                    seasonNr = content.seasonNumber
                }
                is EpgItem -> {
                    channelContentId = content.channelContentId
                }
            }
        }
        /**
         * Can be called more than once; each call makes a new model from the builder's current
         * state.
         */
        fun build() = ContentUiModel(
            id = id,
            type = type,
            title = title,
            subtitle = subtitle,
            badgeText = badgeText,
            badgeColor = badgeColor,
            epgBadge = epgBadge,
            imageList = imageList,
            fallbackImageList = fallbackImageList,
            isContentAvailable = isContentAvailable,
            youtubeId = youtubeId,
            isPlayable = isPlayable,
            startTime = startTime,
            endTime = endTime,
            contentsCount = contentsCount,
            tvPackWatermarkUrl = tvPackWatermarkUrl,
            channel = channel,
            year = year,
            genreDescription = genreDescription,
            accessRights = accessRights,
            accessRightsCheckResult = accessRightsCheckResult,
            onAccessRightsError = onAccessRightsError,
            isAddedAsFavoriteContent = isFavoriteContent,
            progressPercent = progressPercent,
            episodeNr = episodeNr,
            seasonNr = seasonNr,
            description = description,
            channelContentId = channelContentId
        )
    }
}
