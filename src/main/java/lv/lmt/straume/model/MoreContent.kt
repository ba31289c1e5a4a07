/*
 * Holds a section's id, title and layout in one value that can be used both as Content and as a
 * RowPart.
 */
package lv.lmt.straume.model

import lv.lmt.straume.common.api.model.content.Content
import lv.lmt.straume.common.api.model.section.Section
import lv.lmt.straume.model.ui.RowPart

data class MoreContent(
    val sectionId: Int,
    val sectionTitle: String,
    val sectionLayout: Section.Layout,
) : Content(), RowPart
