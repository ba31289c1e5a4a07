/*
 * Holds the data a video details screen shows, converting a Playable's API fields into display
 * values and carrying them between Android components as a Parcelable. The nested Builder fills
 * defaults, copies fields from a Playable (comma-joined lists, duration divided by 60, a formatted
 * date for Vod items) and calls the private constructor in build. writeToParcel and the nested
 * Creator must handle the fields in exactly the same order, and both encode each nullable Int as a
 * presence flag followed by the value. equals and hashCode are written by hand so that they leave
 * out date but include the derived isInFuture flag. The two text helpers pick button labels from
 * isAvailable, isWatched and liveDateFrom.
 */
package lv.lmt.straume.model.ui

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.tv.util.TvHelpers.formatDate
import app.tv.util.TvHelpers.formatDateTime
import lv.lmt.straume.R
import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.common.api.model.Category
import lv.lmt.straume.common.api.model.ContentWatchSeconds
import lv.lmt.straume.common.api.model.Supplier
import lv.lmt.straume.common.api.model.content.Playable
import lv.lmt.straume.common.api.model.content.Vod
import org.joda.time.DateTime

/**
 * The two var fields, isWatched and contentCategories, take part in equals and hashCode, so those
 * results change when either field is reassigned.
 */
data class VideoDetailsUiModel private constructor(
    val id: Int,
    val type: String,
    val image: ApiImage?,
    val dialogImage: ApiImage?,
    val title: String?,
    val originalTitle: String?,
    val subtitle: String?,
    val age: String?,
    val duration: Int?,
    val subtitles: String?,
    val audios: String?,
    val description: String?,
    val directorNames: String?,
    val actorNames: String?,
    val awards: String?,
    val supplier: Supplier?,
    val imdbRating: String?,
    val hasTrailer: Boolean,
    val isAvailable: Boolean,
    val tvPackCode: String?,
    val restriction: Int?,
    val liveDateFrom: DateTime?,
    var isWatched: Boolean,
    val contentProgress: ContentWatchSeconds,
    val contentCount: Int?,
    val episodeNr: Int?,
    val seasonNr: Int?,
    val category: Category?,
    var contentCategories: String?,
    val year: String?,
    val date: String?,
    val countries: String?,
    val resolution: String?,
    val packCodes: List<String>,
) : Parcelable {
    /**
     * The choice is made in this order: when isAvailable is false the subscribe text is returned
     * whatever isWatched holds; when it is true, isWatched picks continue over play.
     */
    fun getPlayButtonText(context: Context) = context.getString(
        if (isAvailable) {
            if (isWatched) R.string.movie_continue
            else R.string.movie_play
        } else R.string.tv_pack_subscribe
    )

    /**
     * liveDateFrom is formatted with both date and time and passed as the single format argument
     * of watch_from; when liveDateFrom is null, null is passed instead.
     */
    fun getWatchFromBtnText(context: Context) = context.getString(
        R.string.watch_from, liveDateFrom?.let { formatDateTime(it, context) }
    )

    /**
     * Computed once, from the system clock at construction, and never refreshed. For example, an
     * available item whose liveDateFrom is one hour ahead gets true, and the same instance still
     * reports true after that hour has passed. Two models built from the same data before and
     * after liveDateFrom therefore compare unequal. The smart cast on liveDateFrom works because
     * it is a val.
     */
    val isInFuture = isAvailable && liveDateFrom != null && liveDateFrom.millis > System.currentTimeMillis()

    // The formatted date is not part of equality; the derived isInFuture flag is.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // Safe because the javaClass check above has already rejected null and every other class.
        other as VideoDetailsUiModel

        if (id != other.id) return false
        if (type != other.type) return false
        if (image != other.image) return false
        if (dialogImage != other.dialogImage) return false
        if (title != other.title) return false
        if (originalTitle != other.originalTitle) return false
        if (subtitle != other.subtitle) return false
        if (age != other.age) return false
        if (duration != other.duration) return false
        if (subtitles != other.subtitles) return false
        if (audios != other.audios) return false
        if (description != other.description) return false
        if (directorNames != other.directorNames) return false
        if (actorNames != other.actorNames) return false
        if (awards != other.awards) return false
        if (supplier != other.supplier) return false
        if (imdbRating != other.imdbRating) return false
        if (hasTrailer != other.hasTrailer) return false
        if (isAvailable != other.isAvailable) return false
        if (tvPackCode != other.tvPackCode) return false
        if (restriction != other.restriction) return false
        if (liveDateFrom != other.liveDateFrom) return false
        if (isWatched != other.isWatched) return false
        if (contentProgress != other.contentProgress) return false
        if (contentCount != other.contentCount) return false
        if (episodeNr != other.episodeNr) return false
        if (seasonNr != other.seasonNr) return false
        if (category != other.category) return false
        if (contentCategories != other.contentCategories) return false
        if (year != other.year) return false
        if (countries != other.countries) return false
        if (resolution != other.resolution) return false
        if (packCodes != other.packCodes) return false
        // date is never compared, so two models that differ only in their formatted date are
        // equal.
        return isInFuture == other.isInFuture
    }

    /**
     * Uses the same fields as equals, with date left out and isInFuture included, so equal models
     * give equal hashes. Nullable Ints add their value or 0, so null and 0 hash alike while equals
     * still tells them apart.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + type.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (dialogImage?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (originalTitle?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (age?.hashCode() ?: 0)
        result = 31 * result + (duration ?: 0)
        result = 31 * result + (subtitles?.hashCode() ?: 0)
        result = 31 * result + (audios?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (directorNames?.hashCode() ?: 0)
        result = 31 * result + (actorNames?.hashCode() ?: 0)
        result = 31 * result + (awards?.hashCode() ?: 0)
        result = 31 * result + (supplier?.hashCode() ?: 0)
        result = 31 * result + (imdbRating?.hashCode() ?: 0)
        result = 31 * result + hasTrailer.hashCode()
        result = 31 * result + isAvailable.hashCode()
        result = 31 * result + (tvPackCode?.hashCode() ?: 0)
        result = 31 * result + (restriction ?: 0)
        result = 31 * result + (liveDateFrom?.hashCode() ?: 0)
        result = 31 * result + isWatched.hashCode()
        result = 31 * result + contentProgress.hashCode()
        result = 31 * result + (contentCount ?: 0)
        result = 31 * result + (episodeNr ?: 0)
        result = 31 * result + (seasonNr ?: 0)
        result = 31 * result + (category?.hashCode() ?: 0)
        result = 31 * result + (contentCategories?.hashCode() ?: 0)
        result = 31 * result + (year?.hashCode() ?: 0)
        result = 31 * result + (countries?.hashCode() ?: 0)
        result = 31 * result + (resolution?.hashCode() ?: 0)
        result = 31 * result + packCodes.hashCode()
        result = 31 * result + isInFuture.hashCode()
        return result
    }

    /**
     * No builder method sets subtitle, tvPackCode, restriction, contentCount, episodeNr or
     * seasonNr. A model from build therefore always has subtitle and tvPackCode empty, restriction
     * -1, contentCount null, and episodeNr and seasonNr 0. isAvailable starts as true, so an item
     * counts as available unless isAvailable(false) is called.
     */
    class Builder {
        private var id: Int = -1
        private var type: String = ""
        private var image: ApiImage? = null
        private var dialogImage: ApiImage? = null
        private var title: String? = ""
        private var originalTitle: String? = ""
        private var subtitle: String? = ""
        private var age: String? = ""
        private var duration: Int = 0
        private var subtitles: String? = ""
        private var audios: String? = ""
        private var description: String? = ""
        private var directorNames: String? = ""
        private var actorNames: String? = ""
        private var awards: String? = ""
        private var supplier: Supplier? = null
        private var imdbRating: String? = ""
        private var hasTrailer: Boolean = false
        private var isAvailable: Boolean = true
        private var tvPackCode: String? = ""
        private var restriction: Int? = -1
        private var liveDateFrom: DateTime? = null
        private var isWatched: Boolean = false
        private var contentProgress: ContentWatchSeconds = ContentWatchSeconds()
        private var contentCount: Int? = null
        private var episodeNr: Int = 0
        private var seasonNr: Int = 0
        private var category: Category? = null
        private var contentCategories: String? = null
        private var year: String? = ""
        private var date: String? = ""
        private var countries: String? = ""
        private var resolution: String? = ""
        private var packCodes: List<String> = listOf()

        /**
         * Overwrites type along with most other fields, so withType has effect only when it is
         * called after this method. image, dialogImage, isAvailable, contentProgress and isWatched
         * are not touched here, so their setters can be called in any order relative to this one.
         */
        fun withPlayable(playable: Playable) = apply {
            id = playable.id
            type = playable.type
            title = playable.title
            originalTitle = playable.originalTitle
            age = playable.ageRestriction
            // The value is truncated by division, so 5400 gives 90 and 5430 also gives 90; a null
            // duration gives 0.
            duration = playable.duration?.div(60)?.toInt() ?: 0
            // Joins each track's iso639p1 code with ", ", so two tracks give something like "lv,
            // en"; a null list becomes an empty string rather than null.
            subtitles = playable.subtitles?.joinToString(", ") { it.iso639p1 } ?: ""
            audios = playable.audios?.joinToString(", ") { it.iso639p1 } ?: ""
            // The short description is used only when description is null; an empty description is
            // kept as it is.
            description = playable.description ?: playable.shortDescription
            // Unlike subtitles and audios, a null result here leaves the field null rather than
            // empty.
            directorNames = playable.directors()?.joinToString(", ")
            actorNames = playable.actors()?.joinToString(", ")
            awards = playable.awards?.joinToString(", ") { it.name }
            supplier = playable.supplier
            imdbRating = playable.imdbRating?.toString()
            hasTrailer = playable.hasTrailer ?: false
            liveDateFrom = playable.liveDateFrom
            category = playable.category
            contentCategories = playable.joinedCategoryTitles
            year = playable.year
            // Only Vod items get a formatted date; every other Playable sets date to null,
            // replacing the builder's empty default.
            date = if (playable is Vod) {
                playable.date?.let { formatDate(it) }
            } else null
            countries = playable.countries?.joinToString(", ") { it.code } ?: ""
            resolution = playable.resolution
            packCodes = playable.requiredPackList
        }

        fun withType(type: String) = apply { this.type = type }
        fun withImage(image: ApiImage?) = apply { this.image = image }
        fun withDialogImage(dialogImage: ApiImage?) = apply { this.dialogImage = dialogImage }
        fun isAvailable(isAvailable: Boolean) = apply { this.isAvailable = isAvailable }
        fun withContentProgress(contentWatchSeconds: ContentWatchSeconds) = apply {
            this.contentProgress = contentWatchSeconds
        }
        fun withIsWatched(isWatched: Boolean) = apply { this.isWatched = isWatched }
        /**
         * Arguments are positional and must follow the constructor's parameter order. The non-null
         * Int fields duration, episodeNr and seasonNr are widened to Int? here.
         */
        fun build() = VideoDetailsUiModel(
            id,
            type,
            image,
            dialogImage,
            title,
            originalTitle,
            subtitle,
            age,
            duration,
            subtitles,
            audios,
            description,
            directorNames,
            actorNames,
            awards,
            supplier,
            imdbRating,
            hasTrailer,
            isAvailable,
            tvPackCode,
            restriction,
            liveDateFrom,
            isWatched,
            contentProgress,
            contentCount,
            episodeNr,
            seasonNr,
            category,
            contentCategories,
            year,
            date,
            countries,
            resolution,
            packCodes
        )
    }

    /**
     * The write order is the wire format, and createFromParcel reads it back in the same sequence,
     * so adding or moving a field means changing both places together. Booleans are written as 1
     * or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(id)
        writeString(type)
        writeParcelable(image, flags)
        writeParcelable(dialogImage, flags)
        writeString(title)
        writeString(originalTitle)
        writeString(subtitle)
        writeString(age)
        // Each nullable Int is written as a flag followed, when present, by its value: a duration
        // of 90 writes 1 then 90, while null writes only 0.
        if (duration == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(duration)
        }
        writeString(subtitles)
        writeString(audios)
        writeString(description)
        writeString(directorNames)
        writeString(actorNames)
        writeString(awards)
        writeParcelable(supplier, flags)
        writeString(imdbRating)
        writeInt(if (hasTrailer) 1 else 0)
        writeInt(if (isAvailable) 1 else 0)
        writeString(tvPackCode)
        if (restriction == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(restriction)
        }
        // The Joda DateTime goes through Java serialization, which works because DateTime
        // implements Serializable; null is written as null.
        writeSerializable(liveDateFrom)
        writeInt(if (isWatched) 1 else 0)
        writeParcelable(contentProgress, flags)
        if (contentCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(contentCount)
        }
        if (episodeNr == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(episodeNr)
        }
        if (seasonNr == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(seasonNr)
        }
        writeParcelable(category, flags)
        writeString(contentCategories)
        writeString(year)
        writeString(date)
        writeString(countries)
        writeString(resolution)
        writeStringList(packCodes)
    }

    /**
     * Returns 0 because none of the written values needs the special-object flags, such as a file
     * descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named arguments are evaluated in the order they are written, so each read below consumes the
     * parcel in the sequence writeToParcel produced. The nullable Ints read the flag first and
     * then read the value only when the flag is non-zero. type, contentProgress and packCodes use
     * !!, so a null read for any of them throws.
     */
    class Creator : Parcelable.Creator<VideoDetailsUiModel> {
        override fun createFromParcel(parcel: Parcel): VideoDetailsUiModel = VideoDetailsUiModel(
            id = parcel.readInt(),
            type = parcel.readString()!!,
            image = parcel.readParcelable(VideoDetailsUiModel::class.java.classLoader),
            dialogImage = parcel.readParcelable(VideoDetailsUiModel::class.java.classLoader),
            title = parcel.readString(),
            originalTitle = parcel.readString(),
            subtitle = parcel.readString(),
            age = parcel.readString(),
            duration = if (parcel.readInt() == 0) null else parcel.readInt(),
            subtitles = parcel.readString(),
            audios = parcel.readString(),
            description = parcel.readString(),
            directorNames = parcel.readString(),
            actorNames = parcel.readString(),
            awards = parcel.readString(),
            supplier = parcel.readParcelable(VideoDetailsUiModel::class.java.classLoader),
            imdbRating = parcel.readString(),
            hasTrailer = parcel.readInt() != 0,
            isAvailable = parcel.readInt() != 0,
            tvPackCode = parcel.readString(),
            restriction = if (parcel.readInt() == 0) null else parcel.readInt(),
            liveDateFrom = parcel.readSerializable() as DateTime?,
            isWatched = parcel.readInt() != 0,
            contentProgress = parcel.readParcelable(VideoDetailsUiModel::class.java.classLoader)!!,
            contentCount = if (parcel.readInt() == 0) null else parcel.readInt(),
            episodeNr = if (parcel.readInt() == 0) null else parcel.readInt(),
            seasonNr = if (parcel.readInt() == 0) null else parcel.readInt(),
            category = parcel.readParcelable(VideoDetailsUiModel::class.java.classLoader),
            contentCategories = parcel.readString(),
            year = parcel.readString(),
            date = parcel.readString(),
            countries = parcel.readString(),
            resolution = parcel.readString(),
            packCodes = parcel.createStringArrayList()!!
        )

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int) = arrayOfNulls<VideoDetailsUiModel?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoDetailsUiModel> = Creator()
    }
}
