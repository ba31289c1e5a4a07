/*
 * Describes a page section that carries its own contents, with Gson reading their meta from the
 * key contents.meta.
 */
package lv.lmt.straume.common.api.model.section

import com.google.gson.annotations.SerializedName
import lv.lmt.straume.common.api.model.Meta
import lv.lmt.straume.common.api.model.content.Content

data class AlgorithmSection(
        override val id: Int,
        override val title: String?,
        val code: String?,
        val showTitle: Boolean,
        var pageId: Int = 0,
        var sequence: Int = 0,
        var layout: Section.Layout? = Section.Layout.VERTICAL,
        val contents: List<Content>?,
        @field:SerializedName("contents.meta")
        var meta: Meta?
) : Section() {

    companion object {
        /**
         * A fixed negative id and code for the my records section.
         */
        const val MY_RECORDS_ID = -7
        const val MY_RECORDS_SECTION_CODE = "myRecords"
    }
}
