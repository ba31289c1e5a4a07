/*
 * Bundles launcher image URLs and aspect ratios with the Intent that plays the item.
 */
package lv.lmt.straume.model

import android.content.Intent

data class LauncherPlayableParams(val imageUrl: String, val focusedImageUrl: String?, val playableIntent: Intent, val playableType: Int, val imageAspectRatio: Int, val focusedImageAspectRatio: Int?)
