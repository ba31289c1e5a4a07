/*
 * Collects the app's heap figures and the system's available memory and posts them as formatted
 * strings. invoke delegates to run. run reads the Runtime counters, queries ActivityManager for
 * MemoryInfo, formats the values through viewModel.formatBytes and publishes one
 * AvailableDeviceMemory.
 */
package app.viewmodel.coroutines

import android.app.ActivityManager
import android.content.Context
import app.device.info.DeviceInfo
import lv.lmt.straume.StraumeApplication
import lv.lmt.straume.model.AvailableDeviceMemory
import lv.lmt.straume.viewmodel.TechInfoDetailsViewModel

class MemoryUpdateContinuation(
    private val viewModel: TechInfoDetailsViewModel
) : suspend () -> Unit {
    /** One run of the periodic memory update. */
    override suspend fun invoke() = run()

    fun run() {
        val memoryUsage = try {
            val runtime = Runtime.getRuntime()
            val usedMemory = runtime.freeMemory()
            val totalMemory = runtime.totalMemory()
            // The first value is totalMemory minus freeMemory, so 64 MB total with 16 MB free
            // gives 48 MB.
            DeviceInfo.MemoryUsage(totalMemory - usedMemory, totalMemory)
        } catch (e: Exception) {
            e.printStackTrace()
            // On any exception memoryUsage becomes null, and the fallbacks below apply.
            null
        }
        // The !! throws if the application instance has not been set.
        val context = StraumeApplication.instance!!.applicationContext
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(mi)
        // Integer division by 1024 × 1024 gives whole megabytes, so 3,221,225,472 bytes becomes
        // 3072.
        val availableMegs = mi.availMem / 1048576L
        val availableMemoryStr = String.format("%s MB", availableMegs)
        // A null usage is formatted as -1.
        val systemUsedMemoryStr = viewModel.formatBytes(memoryUsage?.usedBytes ?: (-1L))
        val dalvikUsedMemoryStr = viewModel.formatBytes(
            (256 * 1024 * 1024 - (memoryUsage?.usedBytes ?: 0L))
        )

        // Posted: the update runs on the IO dispatcher, where setting the value would throw.
        viewModel.mutableMemory.postValue(AvailableDeviceMemory(
                availableMemoryStr,
                systemUsedMemoryStr,
                dalvikUsedMemoryStr
        ))
    }
}
