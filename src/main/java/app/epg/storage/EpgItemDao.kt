/*
 * Programme rows of the local store, one per api_id: blocking writes and deletes for the sync,
 * suspend reads for single lookups and time-filtered lists, and Flows for lists that the UI
 * observes.
 */
package app.epg.storage

import kotlinx.coroutines.flow.Flow
import lv.lmt.straume.common.model.db.EpgItemDbModel
import org.joda.time.DateTime

/**
 * DAO of the `programs` table; ProgramDaoImpl implements it.
 */
interface EpgItemDao {
    fun upsert(programs: List<EpgItemDbModel>)

    /**
     * Each delete returns an Int that callers may ignore, as the first-sync wipe does.
     */
    fun delete(items: List<EpgItemDbModel>): Int

    fun deleteOlderThan(beforeTime: DateTime): Int

    fun deleteAll(): Int

    /**
     * Nullable because a channel may have no programme at the given time, whereas getEpgItemById
     * is declared non-null.
     */
    suspend fun getCurrentEpgItem(channelContentId: Int, time: DateTime): EpgItemDbModel?

    suspend fun getEpgItemById(apiId: Int): EpgItemDbModel

    suspend fun getUnfinishedEpgItems(time: DateTime): List<EpgItemDbModel>

    suspend fun getEpgItemsForChannelBetween(channelContentId: Int, fromTime: DateTime, toTime: DateTime): List<EpgItemDbModel>

    suspend fun getActiveEpgItemsAtTime(time: DateTime): List<EpgItemDbModel>

    suspend fun getRecordedEpgItems(contentIds: List<Int>, seriesIds: List<Int>, fromTime: DateTime): List<EpgItemDbModel>

    fun getProgramsFlow(contentIds: List<Int>, seriesIds: List<Int>, fromTime: DateTime): Flow<List<EpgItemDbModel>>

    fun getAllFlow(): Flow<List<EpgItemDbModel>>

    fun deleteProgramsForChannels(channelIds: List<Int>): Int
}
