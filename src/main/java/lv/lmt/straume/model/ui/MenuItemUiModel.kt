/*
 * Mutable menu row entry linking a title and image to a page.
 */
package lv.lmt.straume.model.ui

data class MenuItemUiModel(
    var title: String,
    var imageUrl: String,
    var pageId: Int,
    var pageType: String?,
    var containsSections: Boolean = true,
    var backgroundImagePath: String? = null
) : RowPart
