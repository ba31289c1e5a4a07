/*
 * Carries the string resource id of an informational message shown on the search page.
 */
package lv.lmt.straume.model.ui

data class SearchInfoUiModel(
    val infoTextResourceId: Int
) : PagePart
