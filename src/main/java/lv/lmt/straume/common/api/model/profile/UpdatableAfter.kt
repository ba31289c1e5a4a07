package lv.lmt.straume.common.api.model.profile

/**
 * An item that the API lists by "updated after" time; a deleted one is removed from the cache.
 */
interface UpdatableAfter {
    val contentId: Int
    val isDeleted: Boolean
}
