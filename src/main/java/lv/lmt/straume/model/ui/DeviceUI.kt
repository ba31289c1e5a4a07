/*
 * One device row; isCurrentDevice is false unless set.
 */
package lv.lmt.straume.model.ui

data class DeviceUI(var id: Int, var scope: String?, var deviceUid: String?, var deviceName: String?, var lastLogin: String?, var isCurrentDevice: Boolean = false)
