/*
 * Builds a DeviceNetworkInfo for the tech info screen and posts it to the view model's
 * mutableNetworkInfo. On Wi-Fi it reads the current connection's SSID, RSSI and frequency and
 * turns them into display strings. On any other active network type it reports Ethernet with only
 * the type and the eth0 MAC address. It runs as a suspend function with no arguments and takes its
 * context from the application instance, which must already be set.
 */
package app.viewmodel.coroutines

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import app.device.info.DeviceInfo
import lv.lmt.straume.R
import lv.lmt.straume.StraumeApplication
import lv.lmt.straume.model.DeviceNetworkInfo
import lv.lmt.straume.viewmodel.TechInfoDetailsViewModel

class NetworkInfoUpdater(
    private val viewModel: TechInfoDetailsViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        val context: Context = StraumeApplication.instance!!.applicationContext

        // Any value other than exactly WIFI takes the Ethernet branch.
        val networkInfo = if (DeviceInfo.getActiveNetworkType(context) == "WIFI") {
            val wifiManager: WifiManager = context.getSystemService("wifi") as WifiManager
            val wifiInfo: WifiInfo = wifiManager.getConnectionInfo()

            val ssid: String = wifiInfo.getSSID()
            val rssi: Int = wifiInfo.getRssi()
            val maxLevel: Int = 5

            // With five levels the result is 0 to 4, so it always indexes strengthResources within
            // bounds.
            val signalLevel: Int = WifiManager.calculateSignalLevel(rssi, maxLevel)
            val strengthResources: Array<Int> = arrayOf(
                R.string.network_wifi_strength_weak,
                R.string.network_wifi_strength_fair,
                R.string.network_wifi_strength_good,
                R.string.network_wifi_strength_very_good,
                R.string.network_wifi_strength_excellent
            )

            val networkType: String = context.getString(R.string.network_type_wifi)
            val macAddress = DeviceInfo.getMacAddress("wlan0")
            val signalStrength: String = wifiInfo.getRssi().toString()
            // Level is shown out of the highest level 4, followed by its description
            val signalLevelText: String = "$signalLevel/4 (" + context.getString(strengthResources.get(signalLevel)) + ")"
            // getFrequency is in MHz: 2412 becomes 2.412, which is formatted as 2.4 Ghz.
            val frequencyGhz: Float = (wifiInfo.getFrequency().toFloat()) / 1000.0f
            val formattedFrequency: String = String.format("%.1f", frequencyGhz)
            val frequency: String = formattedFrequency + " Ghz"

            DeviceNetworkInfo(networkType, macAddress, ssid, signalStrength, signalLevelText, frequency)
        } else {
            val networkType: String = context.getString(R.string.network_type_ethernet)
            val macAddress = DeviceInfo.getMacAddress("eth0")
            DeviceNetworkInfo(networkType, macAddress)
        }

        viewModel.mutableNetworkInfo.postValue(networkInfo)
    }
}
