/*
 * Link call-to-action, a Cta subtype, with defaults for every field.
 */
package lv.lmt.straume.common.api.model.section

data class PromotionLink(
    var id: Int = -1,
    var type: String = "",
    val text: String = "",
    var url: String = "",
    var newWindow: Boolean = false
) : Cta()
