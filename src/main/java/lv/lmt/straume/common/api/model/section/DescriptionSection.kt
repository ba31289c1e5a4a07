/*
 * Describes a page section carrying a text description, with sequence kept as a string.
 */
package lv.lmt.straume.common.api.model.section

data class DescriptionSection(
        override val id: Int,
        override val title: String,
        val showTitle: Boolean,
        var sequence: String = "",
        var description: String = "",
        var pageId: Int = 0
) : Section()
