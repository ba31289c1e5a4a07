/*
 * A SeriesItem describing one season by its number, its episodes and an optional country. With no
 * arguments it is season 1 with no episodes and no country.
 */
package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.content.Episode

data class Season(
  val number: Int = DEFAULT_SEASON_NR,
  val episodes: List<Episode> = emptyList(),
  val country: String? = null
) : SeriesItem() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Season) return false
    if (number != other.number) return false
    if (episodes != other.episodes) return false
    if (country != other.country) return false
    return true
  }

  override fun hashCode(): Int {
    // Episodes are compared and hashed as a whole list, so order matters.
    var result = number
    result = 31 * result + episodes.hashCode()
    result = 31 * result + (country?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "Season(number=$number, episodes=$episodes, country=$country)"
  }

  companion object {
    /**
     * Used as the season number when none is passed.
     */
    const val DEFAULT_SEASON_NR = 1
  }
}
