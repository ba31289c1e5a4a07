package lv.lmt.straume.common.api.model

import ab.b_2

/**
 * Every parameter has a default, so a no-argument constructor exists. An id of -1 and empty ISO
 * codes mark an unfilled instance.
 */
data class Language(
    var id: Int = -1,
    var name: String = "",
    var iso639p1: String = "",
    var iso639p2: String = "",
    var iso639p3: String = "",
    @field:b_2("interface")
    var isInterfaceLanguage: Boolean = false
)
