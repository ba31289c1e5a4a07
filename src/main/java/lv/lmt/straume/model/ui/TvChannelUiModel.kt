/*
 * Carries one TV channel's display data together with its access check result and a
 * caller-supplied callback for access-rights errors.
 */
package lv.lmt.straume.model.ui

import lv.lmt.straume.common.api.model.TvPack
import lv.lmt.straume.common.model.AccessRightsCheckResult

data class TvChannelUiModel(
    var id: Int = -1,
    var title:String? = "",
    var isAvailable: Boolean = false,
    var accessRightsCheckResult: AccessRightsCheckResult,
    var onAccessRightsError: (Throwable) -> Unit,
    var imageUrl: String? = null,
    var tvPacks: List<TvPack>? = null
)
