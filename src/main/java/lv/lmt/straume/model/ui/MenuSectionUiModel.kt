/*
 * Section grouping menu items under an id and an optionally shown title.
 */
package lv.lmt.straume.model.ui

data class MenuSectionUiModel(
    var id: Int,
    var title: String? = "",
    val shouldShowTitle: Boolean,
    val menuItemList: List<MenuItemUiModel>
) : SectionUiModel
