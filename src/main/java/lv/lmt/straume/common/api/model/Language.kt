/*
 * Gson-mapped language record where the JSON key "interface" fills isInterfaceLanguage; if no id
 * is given, it stays -1.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName
data class Language(
    var id: Int = -1,
    var name: String = "",
    var iso639p1: String = "",
    var iso639p2: String = "",
    var iso639p3: String = "",
    @field:SerializedName("interface")
    var isInterfaceLanguage: Boolean = false
)
