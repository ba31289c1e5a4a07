/*
 * Row and item indices for the initial focus, both defaulting to zero.
 */
package lv.lmt.straume.model.ui

data class RecommendedContentInitialFocusUiModel(
        val focusRowIndex: Int = 0,
        val focusItemIndex: Int = 0
)
