package app.repository

import app.channel.remote.SyncedChannelDao
import app.epg.storage.EpgItemDao
import timber.log.Timber
import app.playback.DispatcherProvider
import app.ui.helpers.toEpgItem
import app.ui.helpers.toEpgItems
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors
import lv.lmt.straume.common.api.model.content.EpgItem
import lv.lmt.straume.common.api.model.content.TvChannel
import lv.lmt.straume.common.api.model.profile.EpgRecord
import lv.lmt.straume.common.model.SyncedChannel
import lv.lmt.straume.common.model.db.EpgItemDbModel
import org.joda.time.DateTime

class ProgramLocalRepository(@JvmField val epgItemDao: EpgItemDao, private val syncedChannelDao: SyncedChannelDao, private val dispatcherProvider: DispatcherProvider) {

    companion object {
        /**
         * A single shared single-thread executor serves every instance, so queued deletions from
         * deleteOldPrograms run one at a time.
         */
        private val ioScheduler = Schedulers.from(Executors.newSingleThreadExecutor())
    }

    suspend fun channelIdsList(): List<Int> {
        return syncedChannelDao.getAllChannels().map { it.channelId }
    }

    fun deleteOldPrograms(): Single<Int> {
        // 192 hours is 8 days; called at 15:00 on day 10, the cutoff becomes 00:00 on day 2.
        val exipiryDate: DateTime = DateTime().minusHours(192).withTimeAtStartOfDay()
        Timber.d("Deleting old programs")
        // The cutoff is fixed when this method is called, not when the Single is subscribed.
        return Single.fromCallable(DeleteExpiredCallable(this@ProgramLocalRepository, exipiryDate)).subscribeOn(ioScheduler)
    }

    suspend fun getRecordedPrograms(epgRecords: List<EpgRecord>, recordedEpgRecords: List<EpgRecord>): List<EpgItem> {
        val contentIdList = epgRecords.map { it.contentId }
        val contentIdListr = recordedEpgRecords.map { it.contentId }
        // The DAO receives a cutoff seven days before now.
        val fromDate = DateTime().minusDays(7)
        val listEpgItems = epgItemDao.getRecordedEpgItems(contentIdList, contentIdListr, fromDate).toEpgItems()
        return listEpgItems.sortedWith(RecordedProgramStartTimeComparator())
    }

    suspend fun getAllActiveEpgItemsAtTime(now: DateTime): List<EpgItem> {
        return epgItemDao.getActiveEpgItemsAtTime(now).toEpgItems()
    }

    suspend fun getCurrentProgram(channelId: Int): EpgItem? {
        val epgItem = epgItemDao.getCurrentEpgItem(channelId, DateTime())
        return epgItem?.toEpgItem()
    }

    suspend fun getProgramById(programId: Int): EpgItem? {
        val epgItemDbModel: EpgItemDbModel = epgItemDao.getEpgItemById(programId)
        return epgItemDbModel.toEpgItem()
    }

    suspend fun getProgramsForChannelForDate(from: DateTime, programChannelDbId: Int): List<EpgItem> {
        // The range covers the whole day of from in its own time zone, from 00:00:00.000 to
        // 23:59:59.999.
        val startOfTheDay = from.withTime(0, 0, 0, 0)
        val endOfTheDay = from.withTime(23, 59, 59, 999)
        val epgItems = epgItemDao.getEpgItemsForChannelBetween(programChannelDbId, startOfTheDay, endOfTheDay).map { it.toEpgItem() }
        return epgItems.sortedWith(ProgramStartTimeComparator())
    }

    suspend fun removeMissingChannels(syncedChannelsIds: List<Int>): Int {
        Timber.d("Will delete synced channels with ids $syncedChannelsIds!")
        // Synced channel rows are deleted before their programs; the returned count comes only
        // from the program deletion.
        withContext(dispatcherProvider.defaultDispatcher()) {
            syncedChannelDao.deleteChannels(syncedChannelsIds)
        }
        Timber.d("Will delete some programs!")
        return withContext(dispatcherProvider.defaultDispatcher()) {
            Timber.d("Will delete all programs from database for channels with IDs $syncedChannelsIds !")
            withContext(dispatcherProvider.defaultDispatcher()) {
                epgItemDao.deleteProgramsForChannels(syncedChannelsIds)
            }
        }
    }

    fun saveSyncedChannels(syncedChannelList: List<TvChannel>) {
        // Only channel ids are stored; other TvChannel fields are dropped.
        val syncedchannels = syncedChannelList.map { SyncedChannel(it.id) }
        syncedChannelDao.insertChannels(syncedchannels)
        Timber.d("Saved synced channels to db!")
    }

    internal class ProgramStartTimeComparator : Comparator<EpgItem> {
        override fun compare(program: EpgItem, other: EpgItem): Int {
            // compareValues orders a null startTime before any non-null one.
            return compareValues(program.startTime, other.startTime)
        }
    }

    internal class RecordedProgramStartTimeComparator : Comparator<EpgItem> {
        override fun compare(program: EpgItem, other: EpgItem): Int {
            return compareValues(program.startTime, other.startTime)
        }
    }
}
