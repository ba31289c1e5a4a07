/*
 * A season button for a season row, with a selected flag and an optional description.
 */
package lv.lmt.straume.model.ui

data class SeasonRowBtn(
    val seasonNr: Int,
    val isSelected: Boolean,
    val seasonDescription: String?
) : SeasonRowPart {
    /**
     * Content equality compares every field, so a change to the selected flag or the description
     * counts as a change.
     */
    override fun areContentsSame(other: SeasonRowPart): Boolean {
        return other is SeasonRowBtn && this == other
    }

    /**
     * Identity rests only on the season number.
     */
    override fun isSame(other: SeasonRowPart): Boolean {
        return other is SeasonRowBtn && this.seasonNr == other.seasonNr
    }
}
