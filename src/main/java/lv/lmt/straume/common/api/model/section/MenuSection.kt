package lv.lmt.straume.common.api.model.section

import lv.lmt.straume.common.api.model.Menu

/**
 * A section holding a menu of pages.
 */
data class MenuSection(
    override val id: Int,
    override val title: String?,
    val menuId: Int,
    val showTitle: Boolean,
    val menu: Menu = Menu()
) : Section()
