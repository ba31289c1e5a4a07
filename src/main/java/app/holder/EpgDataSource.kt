package app.holder

import lv.lmt.straume.common.api.model.content.EpgItem

/**
 * The guide's remote programme source (EpgRemoteDataSource reads it from the EPG API). Date
 * strings are passed as the caller formats them.
 */
interface EpgDataSource {
    /** Programmes starting before the first date and ending after the second, all pages. */
    suspend fun getAllProgramPages(channelId: String, airDate: String): List<EpgItem>

    suspend fun getLinkedOnAirEpgItemList(): List<EpgItem>

    suspend fun getProgramsForChannel(channelId: Int, fromDate: String, toDate: String): List<EpgItem>

    suspend fun getProgramsUpdatedAfter(updatedAfter: String): List<EpgItem>
}
