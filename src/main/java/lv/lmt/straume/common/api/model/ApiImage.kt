/*
 * Holds image metadata from the backend JSON and makes it Parcelable so it can be passed between
 * Android components. Gson fills the fields, and the JSON key imageTypeId lands in layout. The is*
 * checks all test layout against fixed strings. writeToParcel and the private parcel constructor
 * must handle the same eight fields in the same order.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

/**
 * Top level JSON mapping class from Straume backend API for Image meta data.
 */
data class ApiImage(
        val id: Int = 0,
        val alt: String? = null,
        val size: Int = 0,
        val fullPath: String = "",
        val imageSize: String? = null,
        @SerializedName("imageTypeId")
        val layout: String = "content_landscape_cover",
        val aspectRatio: String? = null,
        val backgroundImagePath: String? = null
) : Parcelable {

    /**
     * Ratio labels as width:height strings; the aspectRatio field is a plain String and is not
     * checked against these values here.
     */
    enum class AspectRatio(val value: String) {
        R_16_9("16:9"),
        R_1_1("1:1"),
        R_2_3("2:3"),
        R_3_2("3:2"),
        R_4_3("4:3"),
        R_MOVIE_POSTER("1:1.441")
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiImage> = Creator()
    }

    class Creator : Parcelable.Creator<ApiImage> {
        override fun createFromParcel(source: Parcel): ApiImage = ApiImage(source)

        override fun newArray(size: Int): Array<ApiImage?> = arrayOfNulls(size)
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a shift in either side would
     * put values into the wrong fields. fullPath and layout use !! and throw on null, which cannot
     * happen when writeToParcel wrote them, since both are non-null properties.
     */
    @android.annotation.SuppressLint("ParcelClassLoader")
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()
    )

    override fun describeContents(): Int = 0

    /**
     * Each check is an exact, case-sensitive match, so at most one is true for a given layout; an
     * ApiImage built without a layout defaults to the landscape cover and isLandscape returns
     * true.
     */
    fun isChannelLogo() = layout == "content_tv_channel_logo"
    fun isEpgImageLarge() = layout == "content_epg_image_large"
    fun isEpgImageSmall() = layout == "content_epg_image"
    fun isHorizontalPlaceholderImage() = layout == "placeholder_horizontal"
    fun isLandscape() = layout == "content_landscape_cover"
    fun isLauncherFocusImage() = layout == "content_focus_launcher_image"
    fun isLauncherImage() = layout == "content_launcher_image"
    fun isMultiplexLiveStreamMetadataImage() = layout == "content_streaming_source"
    fun isMultiplexStreamImage() = layout == "multiplex_stream_image"
    fun isPage16x9Image() = layout == "page_16x9"
    fun isPortrait() = layout == "content_portrait_cover"
    fun isPromotionImage() = layout == "promotion"
    fun isThumbnailPlaceholderImage() = layout == "placeholder_thumbnail"
    fun isVerticalPlaceholderImage() = layout == "placeholder_vertical"

    /**
     * Keep this order in step with the parcel constructor above when adding or moving fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(alt)
        writeInt(size)
        writeString(fullPath)
        writeString(imageSize)
        writeString(layout)
        writeString(aspectRatio)
        writeString(backgroundImagePath)
    }
}
