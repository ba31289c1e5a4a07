/*
 * Pairs two Android string resource ids, a title and a description.
 */
package lv.lmt.straume.common.model

import androidx.annotation.StringRes

data class AccessRightsCheckResultResources(
    @StringRes
    val titleRes : Int,
    @StringRes
    val descriptionRes : Int,
)
