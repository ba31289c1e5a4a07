/*
 * A title part for the season row.
 */
package lv.lmt.straume.model.ui

data class SeasonRowTitle(val titleResId: Int) : SeasonRowPart {
    override fun areContentsSame(other: SeasonRowPart): Boolean {
        return other is SeasonRowTitle && this.titleResId == other.titleResId
    }

    override fun isSame(other: SeasonRowPart): Boolean {
        // Any two titles count as the same item, and only the resource id decides whether the
        // contents changed.
        return other is SeasonRowTitle
    }
}
