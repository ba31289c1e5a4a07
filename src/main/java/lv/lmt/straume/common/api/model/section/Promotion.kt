/*
 * Promotion model read by Gson, with an optional display window, target position and
 * call-to-action.
 */
package lv.lmt.straume.common.api.model.section

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import lv.lmt.straume.common.api.model.ApiImage
import lv.lmt.straume.common.api.model.deserializer.CtaDeserializer
import lv.lmt.straume.common.api.model.deserializer.DateObjectDeserializer
import org.joda.time.DateTime

data class Promotion(
    val id: Int,
    val title: String,
    val description: String?,
    val buttonText: String?,
    @SerializedName("targetVisual")
    val targetPosition: Position?,
    val isGrid: Boolean = false,
    @JsonAdapter(DateObjectDeserializer::class)
    val displayDateFrom: DateTime?,
    @JsonAdapter(DateObjectDeserializer::class)
    val displayDateTo: DateTime?,
    val ctaId: Int,
    val ctaType: CtaType?,
    val images: List<ApiImage>? = null,
    @JsonAdapter(CtaDeserializer::class)
    val cta: Cta? = null
) {

    /**
     * Returns false both for RIGHT and for a null position.
     */
    fun isBottom() = targetPosition == Position.BOTTOM

    enum class Position {
        BOTTOM, RIGHT
    }

}
