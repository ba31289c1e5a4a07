/*
 * Runs a full TV sync as a WorkManager background job and turns the outcome into a work result:
 * success when the sync completes, retry for profile-save or retryable errors, and failure for any
 * other exception. The nested factory builds each worker, resolving its dependencies from injected
 * providers at creation time so that the worker needs no injection of its own.
 */
package lv.lmt.straume.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.content2.TvSubscriptionRepository
import app.epg.sync.TvSync
import app.playback.DispatcherProvider
import app.worker.ChildWorkerFactory
import errors.ProfileSaveException
import errors.RetryableException
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.withContext
import timber.log.Timber
class SyncWorker(
    context: Context,
    params: WorkerParameters,
    tvSubscriptionRepository: TvSubscriptionRepository,
    tvSync: TvSync,
    private val dispatcherProvider: DispatcherProvider,
) : CoroutineWorker(context, params) {

    private var tvSync = tvSync

    override suspend fun doWork(): Result = withContext(dispatcherProvider.defaultDispatcher()) {
        return@withContext try {
            tvSync.runFullSync()
            Timber.d("Entire sync finished")
            Result.success()
        } catch (ex: Exception) {
            // ProfileSaveException and RetryableException are treated as transient, so WorkManager
            // schedules the job again under its backoff policy. Any other exception ends this run
            // as failed.
            when (ex) {
                is ProfileSaveException, is RetryableException -> {
                    Result.retry()
                }
                else -> {
                    Result.failure()
                }
            }
        }
    }

    class Factory @Inject constructor(
        private val tvSubscriptionRepositoryProvider: Provider<TvSubscriptionRepository>,
        private val tvSyncProvider: Provider<TvSync>,
        private val dispatcherProvider: Provider<DispatcherProvider>
    ) : ChildWorkerFactory {
        /**
         * Each call resolves every provider again, so a new worker gets whatever instances the
         * injection graph supplies at that moment.
         */
        override fun createWorker(context: Context, params: WorkerParameters): ListenableWorker {
            return SyncWorker(
                context,
                params,
                tvSubscriptionRepositoryProvider.get(),
                tvSyncProvider.get(),
                dispatcherProvider.get(),
            )
        }
    }
}
