/*
 * Section holding a list of promotions, a visual style and a slider flag.
 */
package lv.lmt.straume.common.api.model.section

data class PromotionSection(override val id: Int, override val title: String, val visual: Visual, var isSlider: Boolean, var promotion: List<Promotion>) : Section() {

    enum class Visual {
        HERO, MEDIUM
    }

}
