/*
 * Holds one startup slide's text and its image URL, which Gson maps from the JSON key "img".
 */
package lv.lmt.straume.common.api.model

import com.google.gson.annotations.SerializedName
data class StartupSlider(
    val text: String,
    @SerializedName("img")
    val imageUrl: String
)
