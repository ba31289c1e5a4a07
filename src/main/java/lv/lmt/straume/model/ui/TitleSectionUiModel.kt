/*
 * Plain UI model holding one section title string.
 */
package lv.lmt.straume.model.ui

data class TitleSectionUiModel(
    var title: String
) : SectionUiModel
