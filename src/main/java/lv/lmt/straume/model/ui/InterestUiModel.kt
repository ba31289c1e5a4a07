package lv.lmt.straume.model.ui

import lv.lmt.straume.common.api.model.ApiImage

/**
 * enabled defaults to false, but selected has no default and must always be passed.
 */
data class InterestUiModel(
    var id: Int,
    var title: String,
    var enabled: Boolean = false,
    var selected: Boolean,
    var image: ApiImage? = null
) {
    /** An interest as the TV shows it: with its TV (vertical) image. */
    constructor(id: Int, title: String, selected: Boolean, tvImage: ApiImage?) : this(id, title, selected = selected, image = tvImage)

    // The image is not part of equality
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is InterestUiModel) return false
        return id == other.id && title == other.title && enabled == other.enabled && selected == other.selected
    }

    override fun hashCode(): Int = listOf(id, title, enabled, selected).hashCode()
}
