/*
 * Section subtype that carries only the inherited id and title.
 */
package lv.lmt.straume.common.api.model.section

data class HeadingSection(override val id: Int, override val title: String): Section()
