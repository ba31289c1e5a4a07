/*
 * Mutable holder of string lists, one per rights category. Each list defaults to empty, so a
 * category left out at construction reads as having no entries rather than null.
 */
package lv.lmt.straume.common.api.model

data class AccessRights(
    var tvPacks: List<String> = emptyList(),
    var countries: List<String> = emptyList(),
    var scopes: List<String> = emptyList(),
    var `operator`: List<String> = emptyList(),
    var authorization: List<String> = emptyList(),
    var subscription: List<String> = emptyList(),
    var archive: List<String> = emptyList()
) {
    companion object {
        const val DEFAULT_ARCHIVE_RIGHTS = "DEFAULT"
    }
}
