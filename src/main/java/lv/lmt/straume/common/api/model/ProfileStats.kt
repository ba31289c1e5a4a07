/*
 * Holds a profile id and its count of unread notifications. An unset id defaults to -1 and the
 * count defaults to 0. Equality and text are spelled out over both fields.
 */
package lv.lmt.straume.common.api.model

data class ProfileStats(
  val id: Int = -1,
  val unreadNotifications: Int = 0
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProfileStats) return false
    if (id != other.id) return false
    if (unreadNotifications != other.unreadNotifications) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id
    // Combines the two fields with the multiplier 31; for example, id 2 with 5 unread gives 31*2+5
    // = 67.
    result = 31 * result + unreadNotifications
    return result
  }

  override fun toString(): String {
    return "ProfileStats(id=$id, unreadNotifications=$unreadNotifications)"
  }

  companion object {
    const val PROFILE_STATS_UNREAD_NOTIFICATIONS = "unreadNotifications"
  }
}
