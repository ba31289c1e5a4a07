/*
 * Holds the recommended-content screen state: the current playable or null, adapter rows of any
 * type, and initial focus items.
 */
package lv.lmt.straume.model.ui

import lv.lmt.straume.common.api.model.content.Playable

data class RecommendedContentUiModel(
    val currentPlayable: Playable?,
    val mainAdapterObjects: List<Any>,
    val focusUiModelItemList: List<RecommendedContentInitialFocusUiModel>
)
