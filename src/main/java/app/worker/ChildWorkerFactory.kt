package app.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * Builds one kind of worker with its dependencies; AppWorkerFactory picks the factory by the
 * worker's class name.
 */
interface ChildWorkerFactory {
    fun createWorker(context: Context, params: WorkerParameters): ListenableWorker
}
