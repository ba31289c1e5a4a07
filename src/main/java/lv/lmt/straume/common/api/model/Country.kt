package lv.lmt.straume.common.api.model

import ab.b_2

/**
 * id -1 and empty strings are the defaults when a field is not filled in.
 */
data class Country(
    var id: Int = -1,
    @b_2("alfa2")
    var code: String = "",
    var name: String = "",
)
