/*
 * Pairs a content id with an access-rights check result in a data class that extends Throwable, so
 * it can be thrown. The title and code default to the companion's rights-mismatch constants unless
 * they are passed in.
 */
package lv.lmt.straume.common.api.model

import lv.lmt.straume.common.model.AccessRightsCheckResult

data class AccessRightsCheckError(
    var contentId: Int,
    var accessRightsCheckResult: AccessRightsCheckResult,
    var title: String = VTV_ACCESS_RIGHTS_ERROR_TITLE,
    var code: Int = VTV_ACCESS_RIGHTS_ERROR
) : Throwable() {
    companion object {
        const val VTV_ACCESS_RIGHTS_ERROR = -925
        const val VTV_SUBSCRIPTION_ACTIVE_CANT_DELETE_ACCOUNT_ERROR = -333
        const val VTV_ACCESS_RIGHTS_ERROR_TITLE = "Access rights mismatch"
    }
}
