package fendarix

import app.playback.DispatcherProvider
import app.extension.launchPeriodically
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import lv.lmt.straume.common.api.model.ApiData
import lv.lmt.straume.common.api.model.profile.UpdatableAfter
import org.joda.time.DateTime

class UpdatedAfterFendaRix<T : UpdatableAfter>(
  private val scope: CoroutineScope,
  private val cacheName: String,
  private val dispatcher: DispatcherProvider,
  internal val fetchPage: suspend (updatedAfter: String, page: Int, perPage: Int) -> ApiData<List<T>>,
) {

  private var syncJob: Job? = null
  private var syncIntervalMs: Long = 0L
  internal val cache = hashMapOf<Int, T>()
  internal var lastSyncTime = DateTime(0L)
  private val mutex = Mutex()

  private var syncKey: Int = -1

  /**
   * Starts a sync job. If check fails, throws exception!
   * @param syncKey - check value to know if we need to throw the old data from this cache and to avoid un-needed syncs.
   * @param intervalMs - periodically refresh the cache
   */
  fun startSync(syncKey: Int, intervalMs: Long) {
    // A repeat call with the same key and interval leaves an active job running.
    if (syncJob?.isActive == true && syncKey == this.syncKey && intervalMs == syncIntervalMs) return

    if (intervalMs > 0L) {
      // A new key drops old entries. Keeping the key keeps the entries, but the epoch time below
      // makes the next sync refetch everything.
      if (this.syncKey != syncKey) {
        cache.clear()
      }
      syncIntervalMs = intervalMs
      lastSyncTime = DateTime(0L)
      this.syncKey = syncKey
      Timber.d("Sync: Starting $cacheName sync with $syncIntervalMs ms")
      syncJob?.cancel(null)
      syncJob = scope.launchPeriodically(dispatcher.defaultDispatcher(), syncIntervalMs) {
        syncCache()
      }
    } else {
      // A zero or negative interval is rejected.
      throw IllegalStateException("Cannot start $cacheName cache sync with $intervalMs interval!")
    }
  }

  fun put(after: T) {
    cache[after.contentId] = after
  }

  fun cancelSync() {
    Timber.d("Sync: Cancelling $cacheName sync")
    cache.clear()
    syncJob?.cancel()
    syncIntervalMs = 0L
  }

  /**
   * If the cache is empty while a sync is running, waits for that sync
   * to finish before returning the cache.
   */
  suspend fun getValue(): HashMap<Int, T> {
    // This waits for the running sync only when the map is empty. It returns the live map rather
    // than a copy.
    if (cache.isEmpty() && mutex.isLocked) {
      mutex.withLock {
        return cache
      }
    }
    return cache
  }

  /**
   * The lock keeps syncs from overlapping and lets getValue wait for one.
   */
  private suspend fun syncCache(): Unit = mutex.withLock {
    Timber.d("Sync: Updating $cacheName cache...")

    with(AllPagesFetcher(this)) {
      coroutineScope { fetchAll() }
    }.partition { // partition the list to deleted and not deleted
      it.isDeleted
    }.apply {
      // remove from the map the deleted ones
      for (e in first) {
        this@UpdatedAfterFendaRix.cache.remove(e.contentId)
      }
      // put the not deleted ones to the map
      second.associateBy { it.contentId }.also {
        this@UpdatedAfterFendaRix.cache.putAll(it)
      }
    }
  }

  /** The cached entries by content id (the same map as cache). */
  val items: HashMap<Int, T> get() = cache

  /** The cached entries by content id (the same map as cache), for Java callers. */
  @JvmField
  val cachedValue: HashMap<Int, T> = cache
}
