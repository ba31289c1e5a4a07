/*
 * Mutable paging fields for a list response, plus an unread notification count, all defaulting to
 * null or zero.
 */
package lv.lmt.straume.common.api.model

data class Meta(
    var path: String? = null,
    var from: Int = 0,
    var to: Int = 0,
    var currentPage: Int = 0,
    var lastPage: Int = 0,
    var perPage: Int = 0,
    var total: Int = 0,
    var unreadNotifications: Int = 0
)
