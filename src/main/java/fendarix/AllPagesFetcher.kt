/*
 * Fetches every item updated since the cache's last sync: page 1 first reveals the last page, then
 * the remaining pages load concurrently and are joined in page order before the sync time
 * advances.
 */
package fendarix

import dates.DateFormats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import lv.lmt.straume.common.api.model.profile.UpdatableAfter
import org.joda.time.DateTime

class AllPagesFetcher<T : UpdatableAfter>(private val cache: UpdatedAfterFendaRix<T>) {
  suspend fun CoroutineScope.fetchAll(): List<T> {
    val updatedAfter = DateFormats.FORMATTER.format(cache.lastSyncTime)
    val syncStart = DateTime()
    val first = cache.fetchPage(updatedAfter, 1, 200)

    // With no meta, or lastPage 1, the range 2..1 is empty, so no further pages are requested.
    val lastPage = first.meta?.lastPage ?: 1
    val otherPages = (2..lastPage).map {
      async {
        cache.fetchPage(updatedAfter, it, 200)
      }
    }

    val all = first.data + otherPages.map { it.await().data }.flatten()
    cache.lastSyncTime = syncStart
    return all
  }
}
