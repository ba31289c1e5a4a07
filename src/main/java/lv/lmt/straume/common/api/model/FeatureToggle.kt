/*
 * Feature flag with a string key and an "on" enabled state.
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName

data class FeatureToggle(
    private val key: String,
    @SerializedName("on") val isEnabled: Boolean
) {

    fun getKey(): KeyType? {
        return try {
            KeyType.valueOf(key)
        } catch (e: Exception) {
            // Key names that match no KeyType constant yield null.
            null
        }
    }
}
