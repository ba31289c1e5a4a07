/*
 * Records network type and MAC address; the four Wi-Fi fields are strings that default to empty.
 */
package lv.lmt.straume.model

data class DeviceNetworkInfo(
        val networkType: String,
        val networkMacAddress: String,
        val networkWifiName: String = "",
        val networkWifiStrengthDbm: String = "",
        val networkWifiStrength: String = "",
        val networkWifiFrequency: String = ""
)
