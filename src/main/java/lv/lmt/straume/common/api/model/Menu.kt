/*
 * Gson-mapped menu whose "pages" JSON array fills pageList, which is empty when absent.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName
data class Menu(
    var platformClassifierId: Int? = null,
    var code: String? = null,
    @field:SerializedName("pages")
    var pageList: List<Page> = emptyList()
)
