package lv.lmt.straume.common.api.model

import ab.b_2

/**
 * pageList defaults to an empty list, so a constructed Menu never holds a null page list.
 */
data class Menu(
    var platformClassifierId: Int? = null,
    var code: String? = null,
    @field:b_2("pages")
    var pageList: List<Page> = emptyList()
)
