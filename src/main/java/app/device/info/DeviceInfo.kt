/*
 * Collects device diagnostics as stateless helpers: free storage, a network interface's hardware
 * address, the active network type, runtime heap usage and a ROM version string. getTotalStorageMb
 * sums getAvailableBytes over one or two directories, and getMemoryUsage packs runtime figures
 * into MemoryUsage. Most methods catch their errors and return 0, an empty string, null or the
 * Android release instead.
 */
package app.device.info

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import timber.log.Timber
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.NetworkInterface
import java.util.Collections

object DeviceInfo {
    // Free space of internal storage plus mounted removable external storage, in MiB.
    fun getTotalStorageMb(): Long {
        val internalDirectoryPath = Environment.getDataDirectory().path
        var size = getAvailableBytes(internalDirectoryPath)

        val isExternalPresent =
            Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

        if (isExternalPresent) {
            // Only removable external storage is added; mounted but non-removable external storage
            // is skipped.
            if (Environment.isExternalStorageRemovable()) {
                val externalDirectoryPath = Environment.getExternalStorageDirectory().path
                size += getAvailableBytes(externalDirectoryPath)
            }
        }

        // 1048576 is 1024 × 1024 bytes; integer division truncates, so 1,572,864 bytes gives 1.
        return size / 1048576
    }

    fun getAvailableBytes(path: String): Long {
        return try {
            val statFs = StatFs(path)
            // Free bytes are block size times available blocks, e.g. 4096 × 1000 = 4,096,000.
            statFs.blockSizeLong * statFs.availableBlocksLong
        } catch (ex: IllegalArgumentException) {
            Timber.w("Invalid path: %s path", path)
            0
        }
    }

    // Returns the hardware address of the named interface as colon-separated hex, or "" if unavailable.
    fun getMacAddress(name: String): String {
        try {
            val all = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (nif in all) {
                // Names are compared case-insensitively, so "WLAN0" matches "wlan0"; the first
                // match ends the search.
                if (!nif.name.equals(name, ignoreCase = true)) continue

                // An interface with no hardware address yields an empty string, not a search of
                // later interfaces.
                val macBytes = nif.hardwareAddress ?: return ""

                val res1 = StringBuilder()
                for (b in macBytes) {
                    // Masking with 0xFF turns the signed byte -1 into 255, shown as "ff". Digits
                    // are zero-padded to two, so 0x0A appears as "0a".
                    res1.append(String.format("%02x:", b.toInt() and 0xFF))
                }

                // Removes the trailing colon, so six bytes give 17 characters such as
                // "0a:1b:2c:3d:4e:ff".
                if (res1.isNotEmpty()) {
                    res1.deleteCharAt(res1.length - 1)
                }

                return res1.toString()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // Reached when no interface has the name or when listing the interfaces threw.
        return ""
    }

    fun getActiveNetworkType(context: Context): String? {
        val connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        // activeNetworkInfo is null when there is no active network, so the result is null then.
        val nwInfo = connectivityManager.activeNetworkInfo
        return nwInfo?.typeName
    }

    fun getMemoryUsage(): MemoryUsage? {
        try {
            val runtime = Runtime.getRuntime()
            val freeMemory = runtime.freeMemory()
            val totalMemory = runtime.totalMemory()

            // Figures describe the heap the runtime has reserved so far, not its maximum; total 64
            // MiB with 16 MiB free gives 48 MiB used.
            return MemoryUsage(
                totalBytes = totalMemory,
                usedBytes = totalMemory - freeMemory
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    // Reads the ROM version system property, falling back to the Android release when it is empty or unreadable.
    fun getRomVersion(): String {
        var version = ""
        var process: Process? = null
        var bufferedReader: BufferedReader? = null

        try {
            // Runs getprop as a child process; its first output line is taken as the version.
            process = Runtime.getRuntime().exec("getprop ro.dwt765lmt.version")
            bufferedReader = BufferedReader(
                InputStreamReader(process.inputStream)
            )

            version = bufferedReader.readLine()
            if ("" == version) {
                version = Build.VERSION.RELEASE
            }
        } catch (e: IOException) {
            Timber.w("Error getting ROM information!")
            version = Build.VERSION.RELEASE
        } finally {
            try {
                bufferedReader?.close()
                process?.destroy()
            } catch (e: IOException) {
                Timber.w("Error closing getprop reader!")
            }
        }

        return version
    }

    class MemoryUsage(
        val usedBytes: Long,
        val totalBytes: Long
    )
}
