package lv.lmt.straume.common.api.model.section

/**
 * A section that stands for a page of its own.
 */
data class PageSection(override val id: Int, override val title: String?) : Section()
