/*
 * Holds a count of search results, zero by default. Equality, hashing and text are based on that
 * count alone.
 */
package lv.lmt.straume.common.api.model

data class SearchMeta(
  val searchResultsCount: Int = 0
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchMeta) return false
    if (searchResultsCount != other.searchResultsCount) return false
    return true
  }

  override fun hashCode(): Int {
    // The count itself serves as the hash, so a count of 7 hashes to 7.
    return searchResultsCount
  }

  override fun toString(): String {
    return "SearchMeta(searchResultsCount=$searchResultsCount)"
  }
}
