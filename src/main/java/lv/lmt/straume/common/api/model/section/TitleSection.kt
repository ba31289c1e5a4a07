package lv.lmt.straume.common.api.model.section

/**
 * A section that shows only its title.
 */
data class TitleSection(override val id: Int, override val title: String?) : Section()
