/*
 * Holds a TV pack as read from JSON, with its price, labels, watermark mode and an images list
 * that computed getters search by layout string. Logo, banner and watermark each return the first
 * matching image or null, and a null images list makes every getter return null.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class TvPack(
    var id: Int = -1,
    var code: String? = null,
    var name: String? = "",
    var description: String = "",
    var buttonLabel: String? = null,
    var confirmationText: String? = null,
    var enabled: Boolean = false,
    var price: Float = 0f,
    var imageWatermarkDisplay: WatermarkDisplay = WatermarkDisplay.NONE,
    var isMixedPlaybackContentBlocked: Boolean = false,
    var images: List<ApiImage>? = listOf(),
    var page: Page? = null,
) {

    val logo: ApiImage?
        get() = images?.firstOrNull { it.layout == TV_PACK_IMAGE_LOGO }

    val banner: ApiImage?
        get() = images?.firstOrNull { it.layout == TV_PACK_IMAGE_BANNER }

    val watermark: ApiImage?
        get() = images?.firstOrNull { it.layout == TV_PACK_IMAGE_WATERMARK }

    /**
     * Keeps every content image in list order, and gives an empty list when none match.
     */
    val contentImageList: List<ApiImage>?
        get() = images?.filter { image -> image.layout == TV_PACK_IMAGE_CONTENT }

    @Parcelize
    enum class WatermarkDisplay : Parcelable {
        @SerializedName("none") NONE,
        /**
         * Maps the JSON value series_episodes to EPISODES_ONLY.
         */
        @SerializedName("series_episodes") EPISODES_ONLY,
        @SerializedName("all") ALL
    }

    companion object {
        private const val TV_PACK_IMAGE_LOGO = "tv_pack_logo"
        private const val TV_PACK_IMAGE_BANNER = "tv_pack_banner"
        /**
         * Public, unlike the other layout keys.
         */
        const val TV_PACK_IMAGE_WATERMARK = "tv_pack_watermark"
        private const val TV_PACK_IMAGE_CONTENT = "tv_pack_content"
    }
}
