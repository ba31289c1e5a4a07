/*
 * Storage of synced channels: inserting a list, reading them all back while suspended, deleting by
 * id.
 */
package app.channel.remote

import lv.lmt.straume.common.model.SyncedChannel

interface SyncedChannelDao {
    fun insertChannels(channels: List<SyncedChannel>)

    suspend fun getAllChannels(): List<SyncedChannel>

    fun deleteChannels(channelIds: List<Int>): Int
}
