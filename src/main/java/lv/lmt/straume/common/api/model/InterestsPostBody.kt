/*
 * Pairs an interest-notifications flag with a list of integer interest ids.
 */
package lv.lmt.straume.common.api.model

data class InterestsPostBody(
    var interestsNotifications: Boolean,
    var interests: List<Int>
) {
}
