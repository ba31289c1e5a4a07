/*
 * Carries one channel id, which stays -1 when none is given.
 */
package lv.lmt.straume.common.model

data class SyncedChannel(
    var channelId: Int = -1
)
