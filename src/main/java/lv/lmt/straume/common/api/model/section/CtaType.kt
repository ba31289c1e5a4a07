package lv.lmt.straume.common.api.model.section

/**
 * The kind of a call to action, as the API names it.
 */
enum class CtaType {
    Page, PromotionLink, Content
}
