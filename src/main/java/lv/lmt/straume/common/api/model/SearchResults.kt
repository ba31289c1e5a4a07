/*
 * Gathers one search response: a title, optional sections, a mutable result count, optional
 * suggestion and history term lists, and audio languages. Equality, hashing and text cover all six
 * fields.
 */
package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.api.model.section.Section

data class SearchResults(
  val title: String,
  val sections: List<Section>?,
  var searchResultCount: Int = 0,
  val searchTermSuggestions: List<SearchTerm>?,
  val searchTermHistory: List<SearchTerm>?,
  val audioLanguages: List<Language>
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SearchResults) return false
    if (title != other.title) return false
    if (sections != other.sections) return false
    if (searchResultCount != other.searchResultCount) return false
    if (searchTermSuggestions != other.searchTermSuggestions) return false
    if (searchTermHistory != other.searchTermHistory) return false
    if (audioLanguages != other.audioLanguages) return false
    return true
  }

  /**
   * A null list adds 0 while an empty list adds 1, since an empty List hashes to 1; equals also
   * tells null and empty apart.
   */
  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + (sections?.hashCode() ?: 0)
    // searchResultCount is a var, so changing it changes this hash and equality.
    result = 31 * result + searchResultCount
    result = 31 * result + (searchTermSuggestions?.hashCode() ?: 0)
    result = 31 * result + (searchTermHistory?.hashCode() ?: 0)
    result = 31 * result + audioLanguages.hashCode()
    return result
  }

  override fun toString(): String {
    return "SearchResults(title=$title, sections=$sections, searchResultCount=$searchResultCount, searchTermSuggestions=$searchTermSuggestions, searchTermHistory=$searchTermHistory, audioLanguages=$audioLanguages)"
  }
}
