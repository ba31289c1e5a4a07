/*
 * Serves as the Hilt-built application object, which survives a keystore failure at startup by
 * wiping app data, keeps a static handle to itself, gives WorkManager an injected worker factory
 * and builds a technical diagnostics log. Hilt injects the fields during super.onCreate(), so the
 * presenter and the serial provider are usable only after that call. The companion's log() reaches
 * the presenter through the static instance and drops messages while it is null. sendTechLog()
 * gathers DeviceInfo values, display and Wi-Fi service readings and the serial number into one
 * JSONObject, then sends it as a single LogEntry through LogFacade.
 */
package lv.lmt.straume

import android.app.ActivityManager
import android.content.Context
import android.graphics.Point
import android.net.wifi.WifiManager
import android.view.WindowManager
import app.di2.BaseApplication
import dagger.hilt.android.HiltAndroidApp
import app.device.info.DeviceInfo
import timber.log.Timber
import handler.ImageSelectionHandler
import java.security.KeyStoreException
import javax.inject.Inject
import app.error.LogFacade
import lv.lmt.straume.common.api.model.log.LogEntry
import lv.lmt.straume.common.api.model.log.LogMessage
import org.json.JSONObject
import app.ui.presenter.ProgramListCallback
import app.content2.DeviceSerialProvider
import text.hasValue
import androidx.work.Configuration
import app.worker.AppWorkerFactory

@HiltAndroidApp
class StraumeApplication : BaseApplication(), Configuration.Provider {

    @Inject
    lateinit var serialNumberRepository: DeviceSerialProvider

    // Collects device, display, memory and network details and sends them as a TECH log entry
    fun sendTechLog(persistTimeStamp: Boolean) {
        val serialNumber = serialNumberRepository.getSerialNumber()

        val techLog = JSONObject()
        // The "network" key is left out entirely when no active network type is returned.
        DeviceInfo.getActiveNetworkType(applicationContext)?.let {
            techLog.put("network", it)
        }
        val display = (applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val size = Point()
        display.getSize(size)
        // Display.getSize gives the size available to the app, so 1920 by 1080 becomes
        // "1920x1080".
        techLog.put("resolution", String.format("%sx%s", size.x, size.y))
        val wlan0Address = DeviceInfo.getMacAddress("wlan0")
        // Each MAC key is added only when hasValue() accepts the address, so an interface without
        // an address leaves no key.
        if (wlan0Address.hasValue()) techLog.put("mac_wlan0", wlan0Address)
        val ethAddress = DeviceInfo.getMacAddress("eth0")
        if (ethAddress.hasValue()) techLog.put("mac_eth0", ethAddress)
        val memoryUsage = DeviceInfo.getMemoryUsage()
        // Without memory figures the whole nested "ram" object is omitted rather than written with
        // empty values.
        memoryUsage?.let {
            val ram = JSONObject()
            ram.put("app_max", it.totalBytes)
            ram.put("app_used", it.usedBytes)
            techLog.put("ram", ram)
        }
        techLog.put("rom", DeviceInfo.getRomVersion())
        techLog.put("available_memory", DeviceInfo.getTotalStorageMb())

        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // With 5 levels, the RSSI is mapped onto a bar count from 0 to 4, stored as "wifi_level"
        // next to the raw dBm value.
        @Suppress("DEPRECATION")
        val signalLevel = WifiManager.calculateSignalLevel(wifiManager.connectionInfo.rssi, 5)

        @Suppress("DEPRECATION")
        techLog.put("wifi_rssi", wifiManager.connectionInfo.rssi)
        techLog.put("wifi_level", signalLevel)
        techLog.put("app_version", "3.7 ")
        techLog.put("device_serial", serialNumber)
        // persistTimeStamp is passed through unchanged; the type and the numeric argument are
        // fixed for every tech log.
        LogFacade.dispatch(
            LogEntry(
                "TECH",
                80,
                LogMessage.create(techLog.toString()),
                persistTimeStamp
            )
        )
    }

    override fun onCreate() {
        try {
            super.onCreate()
        } catch (e: KeyStoreException) {
            Timber.e(e, "Clearing data due to keystore data error")
            (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
        }

        // Set only after super.onCreate(), so log() calls made earlier are ignored.
        instance = this
        straumeApplicationPresenter.onRelease()
    }

    override fun onTerminate() {
        straumeApplicationPresenter.onStart()
        super.onTerminate()
    }

    @Inject
    lateinit var straumeApplicationPresenter: ProgramListCallback

    @Inject
    lateinit var settingsStore: ImageSelectionHandler

    /** Builds the app's workers with their dependencies (WorkManager's on-demand configuration). */
    @Inject
    lateinit var workerFactory: AppWorkerFactory

    /** The app's HTTP client; Glide loads the images through it (StraumeGlideModule). */
    @Inject
    lateinit var defaultOkHttpClient: okhttp3.OkHttpClient

    /**
     * WorkManager takes this configuration when it initializes, so workers are built by the
     * injected factory.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).build()

    companion object {
        @JvmStatic
        var instance: StraumeApplication? = null
            private set

        @JvmStatic
        fun log(message: Any?){
            // Safe calls make this a no-op before onCreate has set instance.
            instance?.straumeApplicationPresenter?.onItemSelected(message)
        }
    }
}
