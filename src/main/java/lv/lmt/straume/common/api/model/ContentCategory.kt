/*
 * Wraps a Category for content, and its toString shows only the category title.
 */
package lv.lmt.straume.common.api.model

data class ContentCategory(
    val id: Int = -1,
    val contentId: Int? = null,
    val category: Category
) {
    override fun toString() = category.title
}
