/*
 * Holds the display data for one TV pack and assembles it through a chained Builder. The builder
 * starts from defaults, copies the pack's own fields in withPack, then adds subscription state,
 * the support phone number and the purchase flag. Each step returns the same builder, and build
 * copies the current fields into a new model. withContentImage prepends to whatever list withPack
 * set, so calling it before withPack loses the image whenever the pack has its own image list.
 */
package lv.lmt.straume.model.ui

import lv.lmt.straume.common.api.model.TvPack
import org.joda.time.DateTime

data class TvPackUiModel(
    var code: String? = "",
    var title:String? = "",
    var description: String? = "",
    var price: Float? = 0f,
    var createdAt: DateTime? = null,
    var subscribedTill: DateTime? = null,
    var isSubscribed: Boolean = false,
    var logoUrl: String? = null,
    var posterUrl: String? = null,
    var contentImageUrlList: List<String> = emptyList(),
    var techSupportPhoneNumber: String = "",
    var isPurchased: Boolean = false
) {
    class Builder {
        private var code: String? = ""
        private var title: String? = ""
        private var description: String? = ""
        private var price: Float? = 0f
        private var createdAt: DateTime? = null
        private var subscribedTill: DateTime? = null
        private var isSubscribed: Boolean = false
        /**
         * Unlike the model's null defaults, logo and poster start empty here, and withPack can
         * still set them to null when the pack has no logo or banner.
         */
        private var logoUrl: String? = ""
        private var posterUrl: String? = ""
        private var contentImageUrlList: List<String> = emptyList()
        private var techSupportPhoneNumber: String = ""
        private var isPurchased: Boolean = false

        /**
         * Overwrites seven fields from the pack and leaves subscription, support phone and
         * purchase fields as they were.
         */
        fun withPack(tvPack: TvPack): Builder {
            code = tvPack.code
            title = tvPack.name
            description = tvPack.description
            price = tvPack.price
            logoUrl = tvPack.logo?.fullPath
            posterUrl = tvPack.banner?.fullPath
            // A pack with no image list keeps the current list rather than clearing it.
            contentImageUrlList = tvPack.contentImageList?.map { it.fullPath } ?: contentImageUrlList
            return this
        }

        // Puts the given image in front of the images taken from the pack
        fun withContentImage(imageUrl: String?): Builder {
            imageUrl?.let {
                // For example, pack images [a, b] with imageUrl x give [x, a, b]; a null imageUrl
                // leaves the list unchanged.
                contentImageUrlList = listOf(it) + contentImageUrlList
            }
            return this
        }

        /**
         * Sets all three subscription fields together, so passing null dates clears any earlier
         * ones.
         */
        fun withSubscription(createdAt: DateTime?, subscribedTill: DateTime?, isSubscribed: Boolean): Builder {
            this.createdAt = createdAt
            this.subscribedTill = subscribedTill
            this.isSubscribed = isSubscribed
            return this
        }

        fun withTechSupportPhoneNumber(techSupportPhoneNumber: String): Builder {
            this.techSupportPhoneNumber = techSupportPhoneNumber
            return this
        }

        fun withIsPurchased(isPurchased: Boolean): Builder {
            this.isPurchased = isPurchased
            return this
        }

        /**
         * Can be called more than once; each call makes a new model from the builder's current
         * fields.
         */
        fun build(): TvPackUiModel = TvPackUiModel(
            code = code,
            title = title,
            description = description,
            price = price,
            createdAt = createdAt,
            subscribedTill = subscribedTill,
            isSubscribed = isSubscribed,
            logoUrl = logoUrl,
            posterUrl = posterUrl,
            contentImageUrlList = contentImageUrlList,
            techSupportPhoneNumber = techSupportPhoneNumber,
            isPurchased = isPurchased
        )
    }
}
