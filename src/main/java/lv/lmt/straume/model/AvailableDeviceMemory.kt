/*
 * Groups device free memory and app used and available memory, each as text.
 */
package lv.lmt.straume.model

data class AvailableDeviceMemory(
    val deviceFreeMemory: String,
    val appUsedMemory: String,
    val appAvailableMemory: String
)
